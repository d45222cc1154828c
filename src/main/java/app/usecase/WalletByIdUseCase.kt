/*
 * Fetches one wallet bean by id from PelveTo and returns the raw Observable with no mapping.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.PelveTo
import app.model.WalletBean
import io.reactivex.Observable

class WalletByIdUseCase {
    operator fun invoke(walletId: String): Observable<ResponseWrapper<WalletBean>> {
        return PelveTo.getWalletById(walletId)
    }
}
