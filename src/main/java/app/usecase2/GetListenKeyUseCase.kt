package app.usecase2

import api.response.ResponseWrapper
import fi.l_2
import zenvefen.ZenveFenApi

class GetListenKeyUseCase(private val repository: ZenveFenApi) {
    /**
     * Requests a listen key for the wallet's user data stream.
     */
    operator fun invoke(walletId: String): l_2<ResponseWrapper<String>> {
        return repository.getListenKey(walletId)
    }
}
