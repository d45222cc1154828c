package app.usecase2

import api.response.ResponseWrapper
import fi.l_2
import zenvefen.ZenveFenApi

class KeepListenKeyAliveUseCase(private val repository: ZenveFenApi) {
    /**
     * Extends the given listen key so its stream stays open.
     */
    operator fun invoke(listenKey: String): l_2<ResponseWrapper<String>> {
        return repository.keepListenKeyAlive(listenKey)
    }
}
