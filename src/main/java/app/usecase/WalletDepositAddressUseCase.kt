/*
 * Gets the deposit address for a symbol on a network in one wallet from PelveTo, returning the
 * Observable as the service gives it.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.PelveTo
import app.bean2.DepositAddressBean
import io.reactivex.Observable

class WalletDepositAddressUseCase  {
    operator fun invoke(symbol: String,
                        network: String,
                        walletId: String): Observable<ResponseWrapper<DepositAddressBean>> {
        return PelveTo.getWalletDepositAddress(symbol, network, walletId)
    }
}
