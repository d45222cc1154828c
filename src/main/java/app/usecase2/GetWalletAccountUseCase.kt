/*
 * Exposes a wallet's account details as an invokable use case, passing the wallet id to
 * ZenveFenApi.getWalletAccount and returning its Observable.
 */
package app.usecase2

import app.bean.WalletAccountBean
import api.response.ResponseWrapper
import io.reactivex.Observable
import zenvefen.ZenveFenApi

class GetWalletAccountUseCase(private val repository: ZenveFenApi) {
    operator fun invoke(walletId: String): Observable<ResponseWrapper<WalletAccountBean>> {
        return repository.getWalletAccount(walletId)
    }
}
