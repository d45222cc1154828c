/*
 * Wraps WalletApi.getAddress as an invokable use case, passing the chain and wallet IDs through
 * unchanged and returning its observable.
 */
package app.wallet4

import api.response.ResponseWrapper
import com.binance.custody.wallet.beans.WalletGetAddress
import io.reactivex.Observable
import wallet.api.WalletApi

class WalletAddressUseCase(private val repository: WalletApi) {
    operator fun invoke(
        chainID: String,
        walletID: String
    ): Observable<ResponseWrapper<WalletGetAddress>> {
        return repository.getAddress(chainID, walletID)
    }
}
