/*
 * Outcomes of loading and acting on one approval's detail, as a closed set a consumer can match
 * exhaustively with when. Both failure kinds extend ApprovalDetailError, so one branch can read e
 * for either.
 */
package app.approval.state

import com.binance.custody.launcher.model.ApprovalDetailModel

sealed class ApprovalDetailResult {
    data class FetchDetailSuccess(val approvalDetailModel: ApprovalDetailModel) : ApprovalDetailResult()
    object ApprovalDetailLoading : ApprovalDetailResult()
    object ApprovalDetailReset : ApprovalDetailResult()
    object ApprovalDetailRefresh: ApprovalDetailResult()
    sealed class ApprovalDetailError(val e: Throwable) : ApprovalDetailResult() {
        data class FetchDetailFailure(val throwable: Throwable) : ApprovalDetailError(throwable)
        data class ApprovalActionFailure(val throwable: Throwable) : ApprovalDetailError(throwable)
    }
}
