package app.usecase2

import api.response.ResponseWrapper
import app.model4.ConvertPrice
import billing.ConvertRepository
import io.reactivex.Observable

/**
 * Asks for a quote for the pair in one wallet; an empty amount is left out of the request, so the
 * caller fills in only the side the user typed.
 */
class QueryConvertPriceUseCase {
    operator fun invoke(
        fromAsset: String,
        toAsset: String,
        fromAmount: String,
        toAmount: String,
        walletId: String
    ): Observable<ResponseWrapper<ConvertPrice>> =
        ConvertRepository.queryPriceInfo(fromAsset, toAsset, fromAmount, toAmount, walletId)
}
