/*
 * Sealed states for loading trading pairs: idle, loading, failure, or pairs grouped in a map by
 * string key.
 */
package app.market.state

import com.binance.custody.market.model.TradingPair

sealed class TradingPairsState {
    object Idle : TradingPairsState()
    data class Failure(val error: Throwable, val isBlock: Boolean) : TradingPairsState()
    object Loading : TradingPairsState()
    data class Success(
        val tradingPairsMap: Map<String, List<TradingPair>>,
    ) : TradingPairsState()
}
