/*
 * Fetches trade history for the given request by forwarding it to the repository's
 * getMarketTradeInfo. The favorite use case calls a method of the same name with a different
 * request type.
 */
package app.market.usecase

import api.response.ResponseWrapper
import app.market.MarketApi
import com.binance.custody.market.bean.MarketTradeHistoryRequest
import com.binance.custody.market.bean.MarketTradeHistoryResponse
import io.reactivex.Observable

class GetMarketTradeHistoryUseCase(
    private val repository: MarketApi,
) {
    operator fun invoke(
        data: MarketTradeHistoryRequest,
    ): Observable<ResponseWrapper<MutableList<MarketTradeHistoryResponse>>> =
        repository.getMarketTradeInfo(data)
}
