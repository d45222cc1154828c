/*
 * Builds the timeline entry for each ApprovalStep of a policy approval from its
 * ApprovalDetailModel. provideProcessItem sends each step to its own builder. The approval and
 * success builders colour their entry from the overall approval status through two slightly
 * different maps, while the submitted step is always GREEN. That colour then decides whether the
 * entry ends the timeline and which detail lines it carries.
 */
package app.approval.step

import android.content.Context
import com.binance.custody.launcher.model.ApprovalDetailModel
import com.veldetix.base.ext.ApprovalStatus
import app.order.ApprovalContentTAP as ApprovalContentTap
import app.status.toDateFormatWithToday
import app.adapter2.StatusColor
import approval.process.ApprovalProcessItem
import app.approval2.ListItem
import app.approval2.ListItem.Approver as ApproverText
import app.approval2.ListItem.Information as StringResolveText

class TransactionApprovalPolicyStepFactory constructor(val context: Context) :
    TransactionApprovalStepFactory {

    override fun provideProcessItem(
        step: ApprovalStep,
        approvalDetailModel: ApprovalDetailModel
    ): ApprovalProcessItem {
        // The when covers all three ApprovalStep values with no else, so adding a step requires a
        // new branch here.
        return when (step) {
            ApprovalStep.REQUEST_SUBMITTED -> provideStepOrderSubmitted(
                approvalDetailModel
            )
            ApprovalStep.APPROVAL -> provideApproval(approvalDetailModel)
            ApprovalStep.SUCCESS -> provideSuccess(approvalDetailModel)
        }
    }

    /**
     * Colour of the approval step: PROCESSING shows as in progress, REJECTED and UNKNOWN as
     * failed, and CANCELLED and EXPIRED as inactive grey.
     */
    private fun getProcessType(status: ApprovalStatus): StatusColor {
        return when (status) {
            ApprovalStatus.REJECTED -> StatusColor.RED
            ApprovalStatus.CANCELLED -> StatusColor.GRAY
            ApprovalStatus.PROCESSING -> StatusColor.YELLOW
            ApprovalStatus.EXPIRED -> StatusColor.GRAY
            ApprovalStatus.APPROVED -> StatusColor.GREEN
            ApprovalStatus.UNKNOWN -> StatusColor.RED
        }
    }

    /**
     * Same as getProcessType except that PROCESSING maps to GRAY, so the success step appears not
     * yet reached while approval is still pending.
     */
    private fun getSuccessProcessType(status: ApprovalStatus): StatusColor {
        return when (status) {
            ApprovalStatus.REJECTED -> StatusColor.RED
            ApprovalStatus.CANCELLED -> StatusColor.GRAY
            ApprovalStatus.PROCESSING -> StatusColor.GRAY
            ApprovalStatus.EXPIRED -> StatusColor.GRAY
            ApprovalStatus.APPROVED -> StatusColor.GREEN
            ApprovalStatus.UNKNOWN -> StatusColor.RED
        }
    }


    private fun provideApproval(approvalDetailModel: ApprovalDetailModel): ApprovalProcessItem {
        return ApprovalProcessItem.Builder().apply {
            // isLast below reads processType back from the builder, so processType must be
            // assigned first.
            processType = getProcessType(approvalDetailModel.status)
            title = context.getString(R.string.ts2000015_approval)
            // Only REJECTED and UNKNOWN map to RED here, so only those statuses end the timeline
            // at this step.
            isLast = processType == StatusColor.RED
            itemList = arrayListOf<ListItem>().apply {
                if (processType == StatusColor.RED) {
                    when (approvalDetailModel.status) {
                        ApprovalStatus.CANCELLED -> {
                            StringResolveText(context.getString(R.string.approval_description_canceled))
                        }
                        ApprovalStatus.EXPIRED -> {
                            StringResolveText(context.getString(R.string.approval_description_expired))
                        }
                        ApprovalStatus.PROCESSING -> {
                            StringResolveText(context.getString(R.string.approval_description_rejected))
                        }
                        else -> Unit
                    }
                }
                val content = approvalDetailModel.content as ApprovalContentTap
                // Formatted with masRequired and masTotal, in that order.
                add(StringResolveText(context.getString(R.string.ts2003908_approvals_required, approvalDetailModel.masRequired, approvalDetailModel.masTotal)))
                // For a RED step the action time follows the count line in parentheses, before the
                // approver rows.
                if (processType == StatusColor.RED) {
                    val timeStamp =
                        "(" + toDateFormatWithToday(
                            approvalDetailModel.actionTime, context
                        ) + ')'
                    add(StringResolveText(timeStamp))
                }
                // approvers may be null, in which case the entry has no approver rows.
                approvalDetailModel.approvers?.let {
                    addAll(it.map { approver ->
                        ApproverText(approver)
                    })
                }
            }
        }.build()
    }

    /**
     * Always GREEN because the request has been submitted; isLast is left at the builder's value.
     */
    private fun provideStepOrderSubmitted(approvalDetailModel: ApprovalDetailModel): ApprovalProcessItem {
        return ApprovalProcessItem.Builder().apply {
            processType = StatusColor.GREEN
            title = context.getString(R.string.order_submitted)
            // Two lines: the initiator's name with the email in parentheses, then the initiation
            // time, or an empty line when the initiator or its time is missing.
            itemList = arrayListOf(
                StringResolveText(
                    context.getString(
                        R.string.ts2003908_initiated_by,
                        approvalDetailModel.initiator?.displayName
                    ) + " (" +
                            approvalDetailModel.initiator?.email + ")"
                ),
                StringResolveText(
                    approvalDetailModel.initiator?.time?.let {
                        toDateFormatWithToday(
                            it,
                            context
                        )
                    } ?: "")
            )
        }.build()
    }

    private fun provideSuccess(approvalDetailModel: ApprovalDetailModel): ApprovalProcessItem {
        return ApprovalProcessItem.Builder().apply {
            processType = getSuccessProcessType(approvalDetailModel.status)
            title = context.getString(R.string.custody_success)
            // Always the final entry. Only a GREEN (APPROVED) result gets the action time as its
            // single line; other results leave itemList at the builder's value.
            isLast = true
            if (processType == StatusColor.GREEN) {
                itemList = listOf(
                    StringResolveText(toDateFormatWithToday(
                        approvalDetailModel.actionTime,
                        context
                    )))
            }
        }.build()
    }

}
