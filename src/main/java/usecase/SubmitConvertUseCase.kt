/*
 * Forwards every argument unchanged and in order to ConvertRepository.orderSubmit and returns its
 * Observable; it holds no state, so one instance can serve many orders.
 */
package usecase

import api.response.ResponseWrapper
import app.model4.ConvertSubmitResponse
import billing.ConvertRepository
import io.reactivex.Observable

/**
 * Places the convert order for a quote; the 2FA parameters travel in the same body.
 */
class SubmitConvertUseCase {
    /**
     * Amounts, fee and price pass on as the caller formatted them; nothing here parses or rounds
     * them.
     */
    operator fun invoke(
        twofaParams: Map<String, String>,
        fromAssetId: String,
        toAssetId: String,
        fromAmount: String,
        toAmount: String,
        slippageTolerance: String,
        walletId: String,
        networkFee: String,
        queryPriceNo: String,
        price: String
    ): Observable<ResponseWrapper<ConvertSubmitResponse>> = ConvertRepository.orderSubmit(
        twofaParams,
        fromAssetId,
        toAssetId,
        fromAmount,
        toAmount,
        slippageTolerance,
        walletId,
        networkFee,
        queryPriceNo,
        price
    )
}
