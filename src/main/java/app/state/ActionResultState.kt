/*
 * Result of an approval action: initial, success with the transfer status, or failure with the
 * error and a block flag.
 */
package app.state

import app.approval.ApprovalTransferStatusBean

sealed class ActionResultState {
    object InitState : ActionResultState()
    data class ActionSuccess(val data: ApprovalTransferStatusBean) : ActionResultState()
    data class ActionFailure(val error: Throwable,val isBlock:Boolean) : ActionResultState()
}
