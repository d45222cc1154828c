/*
 * Fills an approver row with the user's display name, email, formatted time and approval status.
 */
package app.approval2

import ui.recycler.BaseViewHolder
import app.status.toDateFormatWithToday
import app.ui.binding.ItemApproverBinding
import com.binance.custody.launcher.model.ApprovalUser

class ApproverViewHolder(
    private val binding: ItemApproverBinding
) : BaseViewHolder(binding) {
    fun bind(
        approvalUser: ApprovalUser
    ) = with(binding) {
        displayName.text = approvalUser.displayName
        email.text = approvalUser.email
        // A null time sets null text, so the time view shows nothing.
        time.text = approvalUser.time?.let { toDateFormatWithToday(it, context) }
        status.setApprovalUserStatus(approvalUser.status)
    }
}
