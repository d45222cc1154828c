/*
 * Quotes a convert price for a from/to asset pair and amounts in one wallet, calling
 * ConvertRepository.queryPriceInfo on the type itself with the arguments in order.
 */
package domain.usecase

import api.response.ResponseWrapper
import app.model4.ConvertPrice
import billing.ConvertRepository
import io.reactivex.Observable

class PriceQueryUseCase() {
    operator fun invoke(
        fromAssetId: String,
        toAssetId: String,
        fromAmount: String,
        toAmount: String,
        walletId: String
    ): Observable<ResponseWrapper<ConvertPrice>> {
        return ConvertRepository.queryPriceInfo(
            fromAssetId, toAssetId, fromAmount, toAmount, walletId
        )
    }
}
