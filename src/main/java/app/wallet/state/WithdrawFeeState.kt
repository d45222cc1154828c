/*
 * Sealed withdrawal states: idle, reset, fee-lookup success, withdrawal-request success and one
 * failure.
 */
package app.wallet.state

import app.model3.WithdrawalFeeBean
import app.request.WithdrawalRequestBean

sealed class WithdrawFeeState {

    object WithdrawFeeIdle : WithdrawFeeState()

    object WithdrawFeeReset : WithdrawFeeState()

    data class RequestWithdrawSuccess(val data : WithdrawalRequestBean) : WithdrawFeeState()

    /**
     * Unlike the other state sets, failure here is a single data class rather than a sealed
     * hierarchy.
     */
    data class WithdrawFailure(val e: Throwable) : WithdrawFeeState()

    data class GetWithdrawFeeSuccess(val data: WithdrawalFeeBean) : WithdrawFeeState()


}
