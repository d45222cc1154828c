/*
 * Exposes the trades filled for one order, calling the getTradeList overload that takes a String
 * order id.
 */
package app.usecase2

import app.bean.SpotTrade
import api.response.ResponseWrapper
import io.reactivex.Observable
import zenvefen.ZenveFenApi

class GetOrderTradesUseCase(private val repository: ZenveFenApi) {
    operator fun invoke(orderId: String): Observable<ResponseWrapper<List<SpotTrade>>> {
        return repository.getTradeList(orderId)
    }
}
