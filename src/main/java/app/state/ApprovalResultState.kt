/*
 * Sealed states for an approval result, carrying a WithdrawalStatus once it succeeds.
 */
package app.state

import app.wallet.beans.WithdrawalStatus

sealed class ApprovalResultState {
    object Loading : ApprovalResultState()
    data class Success(
        val data: WithdrawalStatus
    ) : ApprovalResultState()

    /**
     * Failure pairs the thrown error with an isBlock flag.
     */
    data class Failure(
        val error: Throwable,
        val isBlock: Boolean
    ) : ApprovalResultState()
}
