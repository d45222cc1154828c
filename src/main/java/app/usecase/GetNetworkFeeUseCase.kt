/*
 * Requests a network fee from the collateral service for a symbol, a network and a wallet, passing
 * all four arguments on in order.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.CollateralService
import app.bean2.NetworkFeeBean
import io.reactivex.Observable

class GetNetworkFeeUseCase(val collateralizedRepository: CollateralService) {
    /**
     * Callers may omit amount, which is then sent as the string "0".
     */
    operator fun invoke(symbol: String, network: String, walletId: String, amount: String = "0"): Observable<ResponseWrapper<NetworkFeeBean>> {
        return collateralizedRepository.getNetworkFee(
            symbol,
            network,
            walletId,
            amount
        )
    }
}
