/*
 * Exposes listen-key creation for a wallet as an invokable use case that returns
 * ZenveFenApi.getListenKey's Observable unchanged.
 */
package app.usecase2

import api.response.ResponseWrapper
import io.reactivex.Observable
import zenvefen.ZenveFenApi

class GetListenKeyUseCase(private val repository: ZenveFenApi) {
    operator fun invoke(walletId: String): Observable<ResponseWrapper<String>> {
        return repository.getListenKey(walletId)
    }
}
