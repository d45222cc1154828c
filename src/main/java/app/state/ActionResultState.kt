package app.state

import app.approval.ApprovalTransferStatusBean

sealed class ActionResultState {
    object InitState : ActionResultState()
    data class Success(val data: ApprovalTransferStatusBean) : ActionResultState()
    /**
     * isBlock marks a failure that should block further interaction.
     */
    data class Failure(val error: Throwable,val isBlock:Boolean) : ActionResultState()
}
