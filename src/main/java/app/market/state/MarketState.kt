/*
 * Sealed states for market pair screens: idle, loading, empty, failure, or data carrying a pair
 * and a refresh timestamp.
 */
package app.market.state

import com.binance.custody.market.bean.MarketPairBean
import com.binance.custody.market.model.TradingPair

sealed class MarketState {
    object Idle : MarketState()
    data class Failure(val error: Throwable, val isBlock: Boolean) : MarketState()
    object Loading : MarketState()
    object Empty : MarketState()
    data class MarketPairState(
        val marketPair: MarketPairBean, val refreshTimeStamp: Long? = System.currentTimeMillis(),
    ) : MarketState()

    /**
     * Carries only a timestamp defaulting to creation time, so refresh signals made at different
     * milliseconds compare unequal as data classes.
     */
    data class RefreshState(
        val refreshTimeStamp: Long? = System.currentTimeMillis(),
    ) : MarketState()

    data class TradingPairState(
        val tradingPair: TradingPair, val refreshTimeStamp: Long? = System.currentTimeMillis(),
    ) : MarketState()
}
