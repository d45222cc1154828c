/*
 * Exposes the open-order query as an invokable use case: the caller-built OrderRequest goes to
 * ZenveFenApi.getOrderList unchanged, and its Observable comes back.
 */
package app.usecase2

import app.bean.OpenOrderList
import com.binance.custody.data.bean.trade.OrderRequest
import api.response.ResponseWrapper
import io.reactivex.Observable
import zenvefen.ZenveFenApi

class GetOrderListUseCase(private val repository: ZenveFenApi) {
    operator fun invoke(order: OrderRequest): Observable<ResponseWrapper<OpenOrderList>> {
        return repository.getOrderList(order)
    }
}
