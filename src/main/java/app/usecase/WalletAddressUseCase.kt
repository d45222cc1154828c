/*
 * Looks up a wallet's address on a given network through PelveTo and returns the Observable
 * unchanged.
 */
package app.usecase

import api.response.ResponseWrapper
import app.api.PelveTo
import io.reactivex.Observable

class WalletAddressUseCase  {
    operator fun invoke(network: String, walletId: String): Observable<ResponseWrapper<String>> {
        return PelveTo.getWalletAddress(network, walletId)
    }
}
