/*
 * Sealed states for trade history: initial, a response list, a timestamped flow signal, or a
 * failure.
 */
package app.market.state

import com.binance.custody.market.bean.MarketTradeHistoryResponse

sealed class MarketTradeHistoryState {

    object Initial : MarketTradeHistoryState()

    data class Success(val data: List<MarketTradeHistoryResponse>) : MarketTradeHistoryState()

    /**
     * timeStamp is a var defaulting to creation time, so instances made at different milliseconds
     * differ and it can be reassigned later.
     */
    data class TradeHistoryFlowSuccess(
        var timeStamp: Long? = System.currentTimeMillis(),
    ) : MarketTradeHistoryState()

    sealed class Failure(val e: Throwable) : MarketTradeHistoryState() {
        data class ThrowableFailure(val throwable: Throwable) : Failure(throwable)
    }

}
