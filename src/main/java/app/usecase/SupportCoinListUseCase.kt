/*
 * Fetches the coins supported for a wallet from the collateral service, returning the service's
 * observable, which may be null, unchanged.
 */
package app.usecase

import app.api.CollateralService
import api.response.ResponseWrapper
import com.binance.custody.launcher.bean.MirroredCoinBean
import io.reactivex.Observable

class SupportCoinListUseCase(private val repository: CollateralService) {
    operator fun invoke(walletId: String): Observable<ResponseWrapper<List<MirroredCoinBean>>>? {
        return repository.getSupportCoinList(walletId)
    }
}
