/*
 * Exposes trade history as an invokable use case, calling the getTradeList overload that takes a
 * TradeRequest and returns a paged SpotTradeList.
 */
package app.usecase2

import app.bean.SpotTradeList
import app.bean.TradeRequest
import api.response.ResponseWrapper
import io.reactivex.Observable
import zenvefen.ZenveFenApi

class GetTradeHistoryUseCase(private val repository: ZenveFenApi) {
    operator fun invoke(order: TradeRequest): Observable<ResponseWrapper<SpotTradeList>> {
        return repository.getTradeList(order)
    }
}
