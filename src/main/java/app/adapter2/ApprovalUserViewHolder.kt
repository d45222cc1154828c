/*
 * Fills one SummaryBinding row for an approval user from its display name, role and email.
 */
package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SummaryBinding
import com.binance.custody.launcher.model.ApprovalUser

class ApprovalUserViewHolder(val binding: SummaryBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindView(data: ApprovalUser) {
        // The role goes in parentheses after the name, so name "A" with role "Admin" reads "A
        // (Admin)".
        binding.value.text = "${data.displayName} (${data.role})"
        binding.label.text = data.email
    }
}
