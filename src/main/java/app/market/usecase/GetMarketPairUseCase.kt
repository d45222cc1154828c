/*
 * Fetches market pair data for one symbol by passing the symbol unchanged to the market
 * repository.
 */
package app.market.usecase

import api.response.ResponseWrapper
import app.market.MarketApi
import com.binance.custody.market.bean.MarketPairBean
import io.reactivex.Observable

class GetMarketPairUseCase(
    private val repository: MarketApi,
) {
    operator fun invoke(
        symbol: String,
    ): Observable<ResponseWrapper<MarketPairBean>> = repository.getMarketPairs(symbol)
}
