/*
 * Fetches trade detail rows for the given request by forwarding it unchanged to the repository's
 * getMarketTradeDetail. The rows come back as a mutable list inside a response wrapper.
 */
package app.market.usecase

import api.response.ResponseWrapper
import app.market.MarketApi
import com.binance.custody.market.bean.MarketTradeDetailRequest
import com.binance.custody.market.bean.MarketTradeDetailResponse
import io.reactivex.Observable

class GetMarketTradeDetailUseCase(
    private val repository: MarketApi,
) {
    operator fun invoke(
        data: MarketTradeDetailRequest,
    ): Observable<ResponseWrapper<MutableList<MarketTradeDetailResponse>>> =
        repository.getMarketTradeDetail(data)
}
