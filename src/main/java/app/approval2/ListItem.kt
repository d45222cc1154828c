/*
 * Row models for the approval list; only approver rows are marked collapsible.
 */
package app.approval2

import com.binance.custody.launcher.model.ApprovalUser

sealed class ListItem(val isCollapsible: Boolean) {
    data class Approver(val user: ApprovalUser) : ListItem(true)
    data class Information(
        val text: String,
        val iconId: Int? = null,
        val onActionClick: (() -> Unit)? = null
    ) : ListItem(false)
}
