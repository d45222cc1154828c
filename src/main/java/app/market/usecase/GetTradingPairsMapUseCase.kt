/*
 * Builds spot trading pairs grouped by quote asset. It loads the spot pair list, optionally
 * refreshed, and then the 24-hour tickers. Each pair is matched to the ticker with the same
 * symbol, and pairs without one are dropped. Grouping keeps the original order within each group.
 */
package app.market.usecase

import app.binance.MarketType
import app.market.MarketStreamApi
import com.binance.custody.market.model.TradingPair

/**
 * ‘getTradingPairsMap’用例
 */
class GetTradingPairsMapUseCase(
    private val repository: MarketStreamApi,
) {
    suspend operator fun invoke(
        isRefresh: Boolean = false
    ): Map<String, List<TradingPair>> {
        val exchangeInfo = repository.getTradingPairs(MarketType.SPOT.id, isRefresh)
        val ticker = repository.get24HrTicker()
        val tradingPairs = exchangeInfo.mapNotNull {
            val coinTicker = ticker.find { ticker -> ticker.symbol == it.symbol }
            coinTicker?.let { t -> TradingPair.Factory.create(it, t) }
        }
        return tradingPairs
            .filter { pair -> tradingPairs.any { it.symbol == pair.symbol } }
            .groupBy { it.quoteAsset }
    }
}
