package app.market.usecase

import api.response.ResponseWrapper
import app.market.MarketApi
import com.binance.custody.market.bean.MarketTradeFavoriteRequest

/**
 * Forwards a favorite request; note it goes through the repository's trade-info call.
 */
class MarketTradeFavoriteUseCase(
    private val repository: MarketApi,
) {
    operator fun invoke(
        data: MarketTradeFavoriteRequest,
    ): fi.l_2<ResponseWrapper<Boolean>> = repository.getMarketTradeInfo(data)
}
