/*
 * Sealed states for loading chart candles: initial, a candle list, an error, or a timestamped flow
 * signal.
 */
package app.market.state

import app.chart2.Candle

sealed class CandlesState {

    object Initial : CandlesState()

    data class Success(
        val candles: List<Candle>
    ) : CandlesState()

    data class Failure(
        val error: Throwable
    ) : CandlesState()

    /**
     * timeStamp defaults to the creation time, so two instances made at different milliseconds
     * compare unequal.
     */
    data class FlowSuccess(
        var timeStamp: Long? = System.currentTimeMillis(),
    ) : CandlesState()
}
