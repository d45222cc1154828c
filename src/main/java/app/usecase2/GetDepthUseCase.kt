/*
 * Exposes the order book depth for one symbol as a suspending use case, returning
 * MarketApi.getDepth's result directly.
 */
package app.usecase2

import app.market.MarketApi
import com.binance.custody.market.bean.DepthBean

class GetDepthUseCase(private val marketTradeRepository: MarketApi) {

    suspend operator fun invoke(symbol: String): DepthBean {
        return marketTradeRepository.getDepth(symbol)
    }
}
