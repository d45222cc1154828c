/*
 * States for loading an approval detail: loading, success with the model, failure with the error
 * and a block-page flag, plus payload-free reset and clear states.
 */
package app.state

import com.binance.custody.launcher.model.ApprovalDetailModel

sealed class ApprovalDetailState {
    object LoadingState : ApprovalDetailState()
    data class SuccessState(val data: ApprovalDetailModel) : ApprovalDetailState()
    data class FailureState(val error: Throwable,val isBlockPage:Boolean) : ApprovalDetailState()
    object ResetState : ApprovalDetailState()
    object ClearState : ApprovalDetailState()
}
