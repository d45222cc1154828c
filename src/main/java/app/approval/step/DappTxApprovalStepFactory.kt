/*
 * Builds one timeline entry for each stage of an approval whose content is ApprovalContentDappTx.
 * provideProcessItem chooses the detail lines for the stage and passes them as a lambda to
 * processDetail. processDetail maps the stage to the TransactionStatus it stands for and colours
 * it with getProcessType against the transaction's current status. It then sets the title and end
 * flag and decides whether the lines are shown at all. The lambda receives the content already
 * cast, so it can read status, times and send info directly.
 */
package app.approval.step

import android.content.Context
import com.binance.custody.launcher.model.ApprovalDetailModel
import app.order.ApprovalContentDappTx
import app.status.toDateFormatWithToday
import app.status.TransactionStatus
import app.adapter2.StatusColor
import approval.process.ApprovalProcessItem
import app.approval2.ListItem
import app.approval2.ListItem.Approver as ApproverText
import app.approval2.ListItem.Information as StringResolveText

class DappTxApprovalStepFactory(val context: Context) : ApprovalItemProvider {
    /**
     * Each branch only decides which detail lines to build. Colour, title, end flag and visibility
     * are all settled in processDetail, so lines built here are dropped when the step turns out
     * GRAY.
     */
    override fun provideProcessItem(
        step: ApprovalFlowStep,
        approvalDetailModel: ApprovalDetailModel
    ): ApprovalProcessItem {
        return when (step) {
            ApprovalFlowStep.REQUEST_SUBMITTED -> {
                // Two lines: the initiator's display name through the formatted string with the
                // email appended in parentheses, then the content's createTime wrapped in
                // parentheses.
                processDetail(approvalDetailModel, step) { item ->
                    listOf(
                            StringResolveText(
                                    context.getString(
                                            R.string.ts2003908_initiated_by,
                                            approvalDetailModel.initiator?.displayName
                                    ) + " (" +
                                            approvalDetailModel.initiator?.email + ")"
                            ),
                            StringResolveText(
                                    StringBuilder().append('(').append(
                                            toDateFormatWithToday(item.createTime, context)
                                    ).append(')').toString()
                            )

                    )

                }
            }
            ApprovalFlowStep.AUTHORIZATION -> {
                processDetail(approvalDetailModel, step) { item ->
                    arrayListOf<ListItem>().apply {
                        // The string is formatted with masRequired and approvedNum in that order,
                        // so the resource's placeholders must follow that order.
                        add(StringResolveText(context.getString(R.string.ts2003908_approvals_required,approvalDetailModel.masRequired,approvalDetailModel.approvedNum )))
                        // One Approver row per approver, placed after the count line, in list
                        // order.
                        addAll(approvalDetailModel.approvers.map { ApproverText(it) })
                    }
                }
            }
            ApprovalFlowStep.TA_SIGN -> {
                processDetail(approvalDetailModel, step) { item ->
                    arrayListOf<ListItem>().apply {
                        // Only the four signing outcomes get a message. Any other status leaves
                        // the list empty, so a signing step that is already past shows no detail
                        // lines.
                        when (item.status) {
                            TransactionStatus.SIGNING -> add(StringResolveText(context.getString(R.string.ts2003908_signature_tips)))
                            TransactionStatus.SIGN_FAILED -> add(StringResolveText(context.getString(R.string.ts2001217_send_failed)))
                            TransactionStatus.SIGN_EXPIRED -> add(StringResolveText(context.getString(R.string.ts2004145_signature_expired)))
                            TransactionStatus.SIGN_REJECT -> add(StringResolveText(context.getString(R.string.ts2003907_approval_rejected)))
                            else -> Unit
                        }
                    }
                }
            }
            ApprovalFlowStep.SEND -> {
                processDetail(approvalDetailModel, step) { item ->
                    arrayListOf<ListItem>().apply {
                        val txId = item.sendInfo.txId
                        // A transaction id means the send went out, so the pending-confirmation
                        // note and the id are shown. Without an id, the failure reason is shown if
                        // there is one, otherwise nothing.
                        if (txId != null) {
                            add(StringResolveText(context.getString(R.string.ts2003908_pending_network_confirmation)))
                            add(StringResolveText(txId))
                        } else {
                            item.sendInfo.reason?.let { add(StringResolveText(it)) }
                        }
                    }
                }
            }
            ApprovalFlowStep.SUCCESS -> {
                // Uses the default empty provider, so this step carries no detail lines beyond the
                // RED timestamp that processDetail may add.
                processDetail(approvalDetailModel, step)
            }
        }
    }



    // Compares the status group (id / 10) of the current status with the group of the step's status
    private fun getProcessType(status: TransactionStatus, stepStatus: TransactionStatus): StatusColor {
        // Once the transaction is APPROVED, the signing step shows YELLOW straight away instead of
        // whatever the group comparison below would give.
        return if (status == TransactionStatus.APPROVED && stepStatus == TransactionStatus.SIGNING) {
            StatusColor.YELLOW
        } else {
            // Integer division drops the last digit. For example, ids 31 and 20 give groups 3 and
            // 2, so the current status is past this step and it shows GREEN; a lower group shows
            // GRAY.
            val statusType = status.id / 10
            val stepType = stepStatus.id / 10
            when {
                (statusType - stepType) < 0 -> StatusColor.GRAY
                (statusType - stepType) > 0 -> StatusColor.GREEN
                else -> {
                    // Within the same group the exact status decides: failures, rejections, expiry
                    // and cancel are RED; in-progress states are YELLOW; APPROVED and SUCCESS are
                    // GREEN; UNKNOWN is GRAY. The when has no else, so a new TransactionStatus
                    // value will not compile until it is mapped here.
                    when (status) {
                        TransactionStatus.UNKNOWN -> StatusColor.GRAY
                        TransactionStatus.NEW -> StatusColor.YELLOW
                        TransactionStatus.APPROVING -> StatusColor.YELLOW
                        TransactionStatus.APPROVE_REJECT -> StatusColor.RED
                        TransactionStatus.APPROVE_EXPIRED -> StatusColor.RED
                        TransactionStatus.CANCEL -> StatusColor.RED
                        TransactionStatus.APPROVED -> StatusColor.GREEN
                        TransactionStatus.SIGNING -> StatusColor.YELLOW
                        TransactionStatus.SIGN_FAILED -> StatusColor.RED
                        TransactionStatus.SIGN_EXPIRED -> StatusColor.RED
                        TransactionStatus.SIGN_REJECT -> StatusColor.RED
                        TransactionStatus.SENDING -> StatusColor.YELLOW
                        TransactionStatus.SEND_FAILED_LOW_NONCE -> StatusColor.RED
                        TransactionStatus.SEND_FAILED_NODE_FAILED -> StatusColor.RED
                        TransactionStatus.SEND_FAILED_SEND_FAIL -> StatusColor.RED
                        TransactionStatus.SUCCESS -> StatusColor.GREEN
                    }
                }
            }
        }
    }

    /**
     * itemProvider defaults to an empty list, which the SUCCESS branch relies on.
     */
    private fun processDetail(
        approvalDetailModel: ApprovalDetailModel,
        step: ApprovalFlowStep,
        itemProvider: (status: ApprovalContentDappTx) -> List<ListItem> = { listOf() }
    ): ApprovalProcessItem {
        // This cast throws ClassCastException if the detail's content is any other type, so this
        // factory must only receive models carrying this content.
        val approvalContent: ApprovalContentDappTx = approvalDetailModel.content as ApprovalContentDappTx
        // Each step is represented by the status it stands for, and that status is what
        // getProcessType compares the current status against.
        val stepStatus = when (step) {
            ApprovalFlowStep.REQUEST_SUBMITTED -> TransactionStatus.NEW
            ApprovalFlowStep.AUTHORIZATION -> TransactionStatus.APPROVING
            ApprovalFlowStep.TA_SIGN -> TransactionStatus.SIGNING
            ApprovalFlowStep.SEND -> TransactionStatus.SENDING
            ApprovalFlowStep.SUCCESS -> TransactionStatus.SUCCESS
        }
        val processType = getProcessType(approvalContent.status, stepStatus)
        return ApprovalProcessItem.Builder().apply {
            this.processType = processType
            // A RED step ends the timeline there, as does the final SUCCESS step.
            isLast = processType == StatusColor.RED || step == ApprovalFlowStep.SUCCESS
            title = when (step) {
                ApprovalFlowStep.REQUEST_SUBMITTED -> context.getString(R.string.order_submitted)
                ApprovalFlowStep.AUTHORIZATION -> context.getString(R.string.authorization)
                ApprovalFlowStep.TA_SIGN -> context.getString(R.string.ts2003908_signature_title)
                ApprovalFlowStep.SEND -> {
                    // When a protocol is present it is appended in parentheses to the symbol, e.g.
                    // symbol X with protocol Y gives X(Y); otherwise the bare symbol is used.
                    context.getString(R.string.ts2001217_send_symbol,approvalContent.coin.protocol?.let { "${approvalContent.coin.symbol}($it)" } ?: approvalContent.coin.symbol)
                }
                ApprovalFlowStep.SUCCESS -> context.getString(R.string.success)
            }
            itemList = arrayListOf<ListItem>().apply {
                // Steps not reached yet (GRAY) show only their title, and the provider is never
                // called for them.
                if (processType != StatusColor.GRAY) {
                    addAll(itemProvider(approvalContent))
                }
                // Failed steps also show when the transaction was last updated, after any provider
                // lines.
                if (processType == StatusColor.RED) {
                    val timeStamp = toDateFormatWithToday(approvalContent.updateTime, context)
                    add(StringResolveText(timeStamp))
                }
            }
        }.build()
    }

}
