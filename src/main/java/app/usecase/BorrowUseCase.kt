/*
 * Submits a borrow request by passing coin, amount, binding id and 2FA parameters straight to the
 * collateral service, returning its observable, or null, unchanged.
 */
package app.usecase

import app.api.CollateralService
import api.response.ResponseWrapper
import io.reactivex.Observable

class BorrowUseCase(private val repository: CollateralService) {
    operator fun invoke(
        coinId: String,
        borrowAmount: String,
        bindId: String,
        twofaParams: Map<String, String>
    ): Observable<ResponseWrapper<Any>>? {
        return repository.postBorrow(coinId, borrowAmount, bindId, twofaParams)
    }
}
