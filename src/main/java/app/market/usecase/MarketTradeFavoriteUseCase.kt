/*
 * Forwards a MarketTradeFavoriteRequest to the repository's getMarketTradeInfo overload that takes
 * that type. It yields the wrapped Boolean result.
 */
package app.market.usecase

import api.response.ResponseWrapper
import app.market.MarketApi
import com.binance.custody.market.bean.MarketTradeFavoriteRequest
import io.reactivex.Observable

class MarketTradeFavoriteUseCase(
    private val repository: MarketApi,
) {
    operator fun invoke(
        data: MarketTradeFavoriteRequest,
    ): Observable<ResponseWrapper<Boolean>> = repository.getMarketTradeInfo(data)
}
