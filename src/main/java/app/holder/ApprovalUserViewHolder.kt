/*
 * Binds one user row of an approval flow from an ApprovalUser: name, email, time, status and a
 * role icon. bindView branches on adapterType. The "initiator" list hides the status views and
 * always shows the time. Other lists show status through updateApprovalStatus unless the user's
 * status is EXPIRED. The class is open so a subclass can override bindView.
 */
package app.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.status.toDateFormatWithToday
import app.ui.binding.ApprovalUserBinding
import com.binance.custody.launcher.model.ApprovalUser
import com.veldetix.base.ext.ApprovalUserStatus

open class ApprovalUserViewHolder(val binding: ApprovalUserBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * EXPIRED sets nothing here because bindView has already hidden both status views for it.
     */
    private fun updateApprovalStatus(status: ApprovalUserStatus) {
        when (status) {
            ApprovalUserStatus.PENDING -> {
                binding.tvApprovalStatus.text = binding.root.context.getString(R.string.pending_approval)
                binding.ivApprovalStatus.setImageResource(R.drawable.ic_status_processing)
            }
            ApprovalUserStatus.APPROVED -> {
                binding.tvApprovalStatus.text = binding.root.context.getString(R.string.approved)
                binding.ivApprovalStatus.setImageResource(R.drawable.ic_approval_status_success)
            }
            ApprovalUserStatus.REJECTED -> {
                binding.tvApprovalStatus.text = binding.root.context.getString(R.string.rejected)
                binding.ivApprovalStatus.setImageResource(R.drawable.ic_approval_status_fail)
            }
            ApprovalUserStatus.EXPIRED -> {
            }
            else -> {
            }
        }
    }

    /**
     * The time is shown only once the user has decided, i.e. APPROVED or REJECTED; outside the
     * initiator list, PENDING and EXPIRED rows hide it.
     */
    fun isTimeVisible(status: ApprovalUserStatus): Boolean {
        return status == ApprovalUserStatus.APPROVED || status == ApprovalUserStatus.REJECTED
    }

    open fun bindView(data: ApprovalUser, adapterType: String) {
        with(binding) {
            tvName.text = data.displayName
            tvEmail.text = data.email
            tvTime.text =
                data.time?.let { toDateFormatWithToday(it, root.context) }
            tvTime.isVisible = isTimeVisible(data.status)
            if (adapterType == "initiator") {
                tvApprovalStatus.isVisible = false
                ivApprovalStatus.isVisible = false
                // This overrides the visibility set from isTimeVisible above, so initiator rows
                // show the time whatever the status.
                tvTime.isVisible = true
            } else {
                tvApprovalStatus.isVisible = data.status != ApprovalUserStatus.EXPIRED
                ivApprovalStatus.isVisible = data.status != ApprovalUserStatus.EXPIRED
                updateApprovalStatus(status = data.status)
            }
        }

        // Roles are matched as exact lowercase strings, and a role outside this list sets no
        // image.
        when (data.role) {
            "creator" -> {
                binding.ivRole.setImageResource(R.mipmap.ic_approval_user_initiate)
            }
            "admin" -> {
                binding.ivRole.setImageResource(R.mipmap.ic_approval_user_admin)
            }
            "trader" -> {
                binding.ivRole.setImageResource(R.mipmap.ic_approval_user_trader)
            }
            "auditor" -> {
                binding.ivRole.setImageResource(R.mipmap.ic_approval_user_auditor)
            }
            "approver" -> {
                binding.ivRole.setImageResource(R.mipmap.ic_approval_user_approve)
            }
            "spender" -> {
                binding.ivRole.setImageResource(R.mipmap.ic_approval_user_spender)
            }
        }
    }
}
