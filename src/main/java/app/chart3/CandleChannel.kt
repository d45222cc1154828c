/*
 * Forwards candle-series commands to the other end of an attached Flutter method channel, one call
 * per command. No call passes a result callback, and a call made with no channel attached, or
 * after the channel has been collected, is silently skipped.
 */
package app.chart3

import app.chart2.Candle

class CandleChannel : ChannelBinding() {

    /**
     * These strings are sent as the method names, and the receiver sees only them, not the Kotlin
     * function names. For example, autoUpdateCandle is sent as updateCandleAuto.
     */
    @JvmField val setCandlesMethod = "setCandles"
    @JvmField val insertCandlesMethod = "insertCandles"
    @JvmField val appendCandleMethod = "appendCandle"
    @JvmField val updateLastCandleMethod = "updateLastCandle"
    @JvmField val updateCandleAutoMethod = "updateCandleAuto"
    @JvmField val clearCandlesMethod = "clearCandles"
    @JvmField val moveToEndMethod = "moveToEnd"
    @JvmField val setCandlesAndMoveEndMethod = "setCandlesAndMoveEnd"

    fun setCandles(candles: List<Candle>) {
        delegate?.invokeMethod(setCandlesMethod, candles, null)
    }

    fun clearCandles() {
        // Sends an empty list rather than null as the argument, so the message is clearCandles
        // with [].
        val clearCandles = ArrayList<Candle>()
        delegate?.invokeMethod(clearCandlesMethod, clearCandles, null)
    }

    fun setCandlesAndMoveEnd(candles: List<Candle>) {
        delegate?.invokeMethod(setCandlesAndMoveEndMethod, candles, null)
    }

    fun autoUpdateCandle(candle: Candle) {
        delegate?.invokeMethod(updateCandleAutoMethod, candle, null)
    }

    fun appendCandle(candle: Candle) {
        delegate?.invokeMethod(appendCandleMethod, candle, null)
    }

    fun updateLastCandle(candle: Candle) {
        delegate?.invokeMethod(updateLastCandleMethod, candle, null)
    }

    fun insertCandles(candles: List<Candle>) {
        delegate?.invokeMethod(insertCandlesMethod, candles, null)
    }

    fun moveToEnd() {
        delegate?.invokeMethod(moveToEndMethod, null, null)
    }
}
