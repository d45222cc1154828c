/*
 * Exposes order cancellation as an invokable use case: the order id goes to
 * ZenveFenApi.cancelOrder, and its Observable is returned untouched for the caller to subscribe
 * to.
 */
package app.usecase2

import api.response.ResponseWrapper
import io.reactivex.Observable
import zenvefen.ZenveFenApi

class CancelOrderUseCase(private val repository: ZenveFenApi) {
    operator fun invoke(orderId: String): Observable<ResponseWrapper<String>> {
        return repository.cancelOrder(orderId)
    }
}
