/*
 * Submits a convert order by handing all ten arguments, including two-factor parameters and the
 * price query number, to ConvertRepository.orderSubmit in order. The result is an RxJava 3
 * Observable, so callers need RxJava 3 operators.
 */
package domain.usecase

import api.response.ResponseWrapper
import app.model4.ConvertSubmitResponse
import billing.ConvertRepository
import io.reactivex.rxjava3.core.Observable

class OrderSubmitUseCase() {
    operator fun invoke(
        twofaParams: Map<String, String>, fromAssetId: String, toAssetId: String, fromAmount: String,
        toAmount: String, slippageTolerance: String, walletId: String, networkFee: String, queryPriceNo: String,
        price: String
    ): Observable<ResponseWrapper<ConvertSubmitResponse>> {

        return ConvertRepository.orderSubmit(
            twofaParams, fromAssetId, toAssetId, fromAmount, toAmount, slippageTolerance,
            walletId, networkFee, queryPriceNo, price
        )
    }
}
