/*
 * Screen states for a trading-pair search: initial, loading, a flat result list, pair lists
 * grouped under string keys, or a failure.
 */
package app.trading.search

import com.binance.custody.market.model.TradingPair

sealed class SearchState {
    object Initial : SearchState()

    object Loading : SearchState()

    /**
     * The list may be null, unlike the non-null map in Success.
     */
    data class SearchSuccess(val list: List<TradingPair>?) : app.trading.search.SearchState()

    data class Success(val tradingPairsMap: Map<String, List<TradingPair>>) : app.trading.search.SearchState()

    data class Failure(val error: Throwable, val isBlock: Boolean) : app.trading.search.SearchState()
}
