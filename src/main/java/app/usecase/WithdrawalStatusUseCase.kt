/*
 * Fetches a withdrawal's status from WithdrawalApi. The inner response.map uses an identity
 * lambda, so the result passes through unchanged.
 */
package app.usecase

import api.response.ResponseWrapper
import app.wallet.beans.WithdrawalStatus
import app.withdrawal.WithdrawalApi
import io.reactivex.Observable

class WithdrawalStatusUseCase {
    operator fun invoke(withdrawalId: String): Observable<ResponseWrapper<WithdrawalStatus>> {
        return WithdrawalApi.getWithdrawalStatus(withdrawalId).map { response -> response.map { it } }
    }
}
