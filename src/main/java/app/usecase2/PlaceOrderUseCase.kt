/*
 * Exposes order placement as an invokable use case. Despite its name, the stream parameter is a
 * PlaceOrderRequest, passed to postPlaceOrder unchanged, and the returned Observable carries the
 * created order.
 */
package app.usecase2

import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import com.binance.custody.data.request.PlaceOrderRequest
import api.response.ResponseWrapper
import io.reactivex.Observable
import zenvefen.ZenveFenApi

class PlaceOrderUseCase(private val repository: ZenveFenApi) {
    operator fun invoke(stream: PlaceOrderRequest): Observable<ResponseWrapper<ZenveFenOrderBean>> {
        return repository.postPlaceOrder(stream)
    }
}
