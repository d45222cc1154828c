package app.usecase2

import api.response.ResponseWrapper
import fi.l_2
import zenvefen.ZenveFenApi

class CancelOrderUseCase(private val repository: ZenveFenApi) {
    /**
     * Cancels by order id; the response body is a plain string.
     */
    operator fun invoke(orderId: String): l_2<ResponseWrapper<String>> {
        return repository.cancelOrder(orderId)
    }
}
