/*
 * Adds no logic of its own: invoking the use case calls the fee endpoint with the same three
 * arguments and hands back its Observable unchanged.
 */
package billing

import api.response.ResponseWrapper
import app.api.PelveTo
import app.model3.WithdrawalFeeBean
import io.reactivex.Observable

/** What sending the coin (asset on network) out of the wallet costs, as paying an invoice does. */
class GetFeeUseCase {
    operator fun invoke(asset: String, network: String, walletId: String): Observable<ResponseWrapper<WithdrawalFeeBean>> =
        PelveTo.getWithdrawalFeeV2(asset, network, walletId)
}
