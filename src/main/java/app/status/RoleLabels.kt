/*
 * Turns a role code into its localized display name from string resources.
 */
package app.status

import android.content.Context
import com.veldetix.base.R

object RoleLabels {
    fun getString(role: String?, context: Context): String {
        // Matching is exact and case-sensitive, so "Admin", null or any unlisted role gives an
        // empty string.
        return when (role) {
            "auditor" -> context.getString(R.string.auditor)
            "approver" -> context.getString(R.string.approver)
            "trader" -> context.getString(R.string.trader)
            "creator" -> context.getString(R.string.creator)
            "spender" -> context.getString(R.string.spender)
            "admin" -> context.getString(R.string.admin)
            else -> ""
        }
    }
}
