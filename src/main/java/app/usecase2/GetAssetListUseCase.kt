/*
 * Exposes the wallet asset list as an invokable use case that forwards its four string arguments
 * to ZenveFenApi.getAssetList.
 */
package app.usecase2

import app.bean.WalletAssetBean
import api.response.ResponseWrapper
import io.reactivex.Observable
import zenvefen.ZenveFenApi

class GetAssetListUseCase(private val repository: ZenveFenApi) {
    operator fun invoke(walletId: String,
                        currency: String,
                        baseAsset: String,
                        quoteAsset: String
    ): Observable<ResponseWrapper<List<WalletAssetBean>>> {
        // The arguments all share the String type, so the compiler cannot catch a swapped order.
        return repository.getAssetList(walletId, currency, baseAsset, quoteAsset)
    }
}
