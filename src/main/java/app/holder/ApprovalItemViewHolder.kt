/*
 * Binds one approval row in a RecyclerView from an ApprovalItem. bindView fills the icon, title,
 * content, time, initiator line, click handler and background, then calls updateApprovalStatus for
 * the status text and icon. The item's type picks the icon and title through `when` mappings that
 * fall back to generic resources. The type also decides where the status comes from: subStatus for
 * withdrawal, API key and dApp transactions, and the top-level status for every other type. The
 * holder keeps no state beyond the binding, so each bind sets every visibility and resource it may
 * have changed for an earlier item.
 */
package app.holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.order.ApprovalItem
import app.status.ApprovalStatus2
import app.status.ApprovalType
import app.status.StatusLabels
import app.status.TransactionStatus
import app.status.toDateFormatWithToday
import app.ui.binding.ApprovalItemBinding
import com.veldetix.base.ext.ApprovalStatus

class ApprovalItemViewHolder(val binding: ApprovalItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Get the icon to display based on ApprovalType.
     */
    private fun getIconResId(type: ApprovalType): Int {
        // Types without a listed case, such as UNKNOWN, fall through to the generic unknown icon.
        return when (type) {
            ApprovalType.WITHDRAWAL -> R.mipmap.ic_wallet_approve_withdraw
            ApprovalType.ADD_WHITELIST -> R.mipmap.ic_wallet_approve_whitelist
            ApprovalType.EXCHANGE -> R.mipmap.ic_approval_exchange
            ApprovalType.API_KEY -> R.drawable.ic_dev_api_enable
            ApprovalType.MAS -> R.mipmap.ic_approve_mas
            ApprovalType.CONVERT -> R.mipmap.ic_approve_convert
            ApprovalType.DAPP_TX -> R.mipmap.ic_wallet_dapp_tx_approval
            ApprovalType.TAP -> R.drawable.ic_wallet_tap_approval
            else -> R.mipmap.ic_approvals_unknown
        }
    }

    /**
     * Get the title string based on ApprovalType and item data.
     */
    private fun getTitleString(item: ApprovalItem): String {
        // Withdrawal and whitelist titles pass item.symbol as the format argument, and the other
        // listed types use fixed strings. UNKNOWN, or any unlisted type, gets the unsupported
        // title. The EXCHANGE and else branches return directly, which yields the same value as
        // the `when` expression would.
        return when (item.type) {
            ApprovalType.WITHDRAWAL -> {
                binding.root.context.getString(R.string.send_transaction, item.symbol)
            }
            ApprovalType.ADD_WHITELIST -> {
                binding.root.context.getString(R.string.approve_add_whitelist, item.symbol)
            }
            ApprovalType.MAS -> {
                binding.root.context.getString(R.string.approval_item_modify_mas)
            }
            ApprovalType.CONVERT -> {
                binding.root.context.getString(R.string.approval_item_convert)
            }
            ApprovalType.API_KEY -> {
                binding.root.context.getString(R.string.approval_item_api_key)
            }
            ApprovalType.DAPP_TX -> {
                binding.root.context.getString(R.string.transaction_from_dapp)
            }
            ApprovalType.TAP -> {
                binding.root.context.getString(R.string.tap_approval_item_title)
            }
            ApprovalType.EXCHANGE -> {
               return binding.root.context.getString(R.string.exchange_transfer)
            }
            else -> {
                return binding.root.context.getString(R.string.approval_item_unsupported_title)
            }
        }
    }

    /**
     * Update the approval status display.
     */
    private fun updateApprovalStatus(item: ApprovalItem) {
        // Both views are shown before branching. None of the type-specific branches hides them;
        // only the fallback for an unrecognised top-level status does.
        binding.tvApprovalStatus.isVisible = true
        binding.ivApprovalStatus.isVisible = true
        when (item.type) {
            ApprovalType.WITHDRAWAL -> {
                // Withdrawal status comes from its sub-status
                binding.tvApprovalStatus.text = StatusLabels.getString(item.subStatus, binding.root.context)
                // StatusLabels derives both the label and the icon from the same raw subStatus, so
                // text and image always describe one status.
                binding.ivApprovalStatus.setImageResource(StatusLabels.getDrawableId(item.subStatus))
            }
            ApprovalType.API_KEY -> {
                // Use ApprovalStatus2 for API key
                val status = ApprovalStatus2.from(item.subStatus)
                binding.tvApprovalStatus.text = binding.root.context.getString(status.getStringId())
                binding.ivApprovalStatus.setImageResource(status.getDrawableId())
            }
            ApprovalType.DAPP_TX -> {
                // Use DAPP_TX status system
                val status = TransactionStatus.from(item.subStatus?.toInt())
                binding.tvApprovalStatus.text = binding.root.context.getString(status.getStringId())
                binding.ivApprovalStatus.setImageResource(status.getDrawableId())
            }
            else -> {
                // Use status-based system for other types
                when (item.status) {
                    ApprovalStatus.PROCESSING -> {
                        binding.tvApprovalStatus.text =
                            binding.root.context.getString(R.string.approval_processing)
                        binding.ivApprovalStatus.setImageResource(R.drawable.ic_status_processing)
                    }
                    ApprovalStatus.EXPIRED -> {
                        binding.tvApprovalStatus.text =
                            binding.root.context.getString(R.string.expired)
                        binding.ivApprovalStatus.setImageResource(R.drawable.ic_status_cancel)
                    }
                    ApprovalStatus.CANCELLED -> {
                        binding.tvApprovalStatus.text =
                            binding.root.context.getString(R.string.cancelled)
                        binding.ivApprovalStatus.setImageResource(R.drawable.ic_status_cancel)
                    }
                    ApprovalStatus.APPROVED -> {
                        binding.tvApprovalStatus.text = binding.root.context.getString(R.string.approved_status)
                        binding.ivApprovalStatus.setImageResource(R.drawable.ic_approval_status_success)
                    }
                    ApprovalStatus.REJECTED -> {
                        binding.tvApprovalStatus.text =
                            binding.root.context.getString(R.string.rejected_status)
                        binding.ivApprovalStatus.setImageResource(R.drawable.ic_approval_status_fail)
                    }
                    else -> {
                        // Views hidden here are made visible again at the start of the next bind,
                        // so a recycled holder shows them for a later item with a known status.
                        binding.tvApprovalStatus.isVisible = false
                        binding.ivApprovalStatus.isVisible = false
                    }
                }
            }
        }
    }

    /**
     * Bind data to the view.
     */
    fun bindView(
        data: ApprovalItem,
        adapterType: String,
        clickCallback: (ApprovalItem) -> Unit
    ) {
        // Icon - based on type
        binding.ivIcon.setImageResource(getIconResId(data.type))

        // Title
        binding.tvTitle.text = getTitleString(data)

        // Content
        binding.tvContent.text = data.content
        // The time is rendered relative to the current day by toDateFormatWithToday.
        binding.tvTime.text = toDateFormatWithToday(data.initiateTime, binding.root.context)

        // UNKNOWN type: disabled indicator, unsupported content text
        val isUnknown = data.type == ApprovalType.UNKNOWN
        // For UNKNOWN the arrow is disabled rather than hidden. Exactly one of the two content
        // views is visible for any item.
        binding.ivArrow.isEnabled = !isUnknown
        binding.tvContent.isVisible = !isUnknown
        binding.tvContentUnsupported.isVisible = isUnknown

        // Initiator name
        if (adapterType == "approval") {
            // Only the "approval" adapter shows who started the request; any other adapterType
            // string hides the line.
            binding.tvInitiator.isVisible = true
            binding.tvInitiator.text = binding.root.context.getString(
                R.string.approvals_initiated_by,
                data.initiatorName
            )
        } else {
            binding.tvInitiator.isVisible = false
        }

        // Click listener
        itemView.setOnClickListener {
            // The lambda captures this bind's data, and each bind replaces the previous listener,
            // so a recycled holder reports the item it currently shows.
            clickCallback(data)
        }

        // Status display
        updateApprovalStatus(data)

        // UNKNOWN type: special background color
        if (isUnknown) {
            // Both branches set a background, so a holder recycled from an UNKNOWN item does not
            // keep the grey fill.
            binding.iconLayout.setBackgroundResource(R.color.black10_black)
        } else {
            binding.iconLayout.setBackgroundResource(R.drawable.approval_item_icon_layout_shape)
        }
    }
}
