/*
 * Closed set of approval states: three carry no data, one carries the loaded detail model, and two
 * failures carry their cause.
 */
package app.approval.state

import com.binance.custody.launcher.model.ApprovalDetailModel

sealed class ApprovalState {
    object ApprovalIdle: ApprovalState()

    object ApprovalRefreshing: ApprovalState()

    object ApprovalCleared: ApprovalState()

    data class FetchApprovalDetailSuccess(
        val approvalDetailModel: ApprovalDetailModel
    ): ApprovalState()

    /**
     * Each subclass passes its throwable up as e, so callers can read any failure's cause without
     * knowing which failure it was.
     */
    sealed class ApprovalDetailFailure(val e: Throwable): ApprovalState() {
        data class ApprovalActionFailed(val throwable: Throwable): ApprovalDetailFailure(
            throwable
        )

        data class FetchApprovalDetailFailed(val throwable: Throwable): ApprovalDetailFailure(
            throwable
        )
    }

}
