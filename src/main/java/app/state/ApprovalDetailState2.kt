/*
 * Sealed states for fetching an ApprovalDetailModel: in progress, loaded, or failed.
 */
package app.state

import com.binance.custody.launcher.model.ApprovalDetailModel

sealed class ApprovalDetailState2 {
    object Loading : ApprovalDetailState2()
    data class Success(
        val data: ApprovalDetailModel
    ) : ApprovalDetailState2()

    /**
     * Failure keeps the thrown error together with an isBlock flag.
     */
    data class Failure(
        val error: Throwable,
        val isBlock: Boolean
    ) : ApprovalDetailState2()
}
