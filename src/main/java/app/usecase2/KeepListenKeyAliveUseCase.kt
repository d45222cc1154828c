/*
 * Exposes the listen-key keep-alive request as an invokable use case. It forwards the key from
 * GetListenKeyUseCase to ZenveFenApi.keepListenKeyAlive.
 */
package app.usecase2

import api.response.ResponseWrapper
import io.reactivex.Observable
import zenvefen.ZenveFenApi

class KeepListenKeyAliveUseCase(private val repository: ZenveFenApi) {
    operator fun invoke(listenKey: String): Observable<ResponseWrapper<String>> {
        return repository.keepListenKeyAlive(listenKey)
    }
}
