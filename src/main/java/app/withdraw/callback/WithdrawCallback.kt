/*
 * Receives a withdrawal request result, which may be null, a withdrawal fee, or an error.
 */
package app.withdraw.callback

import app.model3.WithdrawalFeeBean
import app.request.WithdrawalRequestBean

interface WithdrawCallback {
    fun onRequestWithdrawSuccess(withdrawalRequest: WithdrawalRequestBean?)
    fun onWithdrawFee(fee: WithdrawalFeeBean)
    fun onError(error: Throwable)
}
