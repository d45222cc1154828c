/*
 * Fetches the withdrawal fee for an asset on a network for one wallet through PelveTo's V2 fee
 * call.
 */
package domain.usecase

import api.response.ResponseWrapper
import app.api.PelveTo
import app.model3.WithdrawalFeeBean
import io.reactivex.Observable

class WithdrawalFeeUseCase {

    operator fun invoke(
        asset: String,
        network: String,
        walletId: String
    ): Observable<ResponseWrapper<WithdrawalFeeBean>> {
        return PelveTo.getWithdrawalFeeV2(asset, network, walletId)
    }
}
