/*
 * Sealed set of actions for an approval-detail flow: start, load, clear and reset markers, a
 * success carrying the fetched model, and failures grouped under one error type.
 */
package app.approval.state

import com.binance.custody.launcher.model.ApprovalDetailModel

sealed class ApprovalDetailAction {

    object Start : ApprovalDetailAction()

    data class FetchApprovalDetailSuccess(val approvalDetailModel: ApprovalDetailModel) :
        ApprovalDetailAction()

    object Clear : ApprovalDetailAction()

    object Reset : ApprovalDetailAction()

    object Load : ApprovalDetailAction()

    /**
     * Each subtype passes its throwable up as e, so one branch can read the cause of any failure.
     */
    sealed class ApprovalActionError(val e: Throwable) : ApprovalDetailAction() {

        data class FetchApprovalDetailFailure(val error: Throwable) :
            ApprovalActionError(error)

        data class ApprovalSubmitFailure(val throwable: Throwable) : ApprovalActionError(throwable)

        data class SendActionFailure(val throwable: Throwable) : ApprovalActionError(throwable)
    }
}
