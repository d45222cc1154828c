/*
 * Fetches candlestick rows for a symbol and interval and turns each row into a Candle. Each
 * emitted raw result is cast to rows of strings, rebuilt as a JSONArray and read field by field.
 * Unreadable rows are dropped.
 */
package app.market.usecase

import api.response.ResponseWrapper
import app.chart2.Candle
import app.market.KlineApi
import app.logging.Logger
import org.json.JSONException
import io.reactivex.Observable
import org.json.JSONArray

class GetKlinesUseCase(
    private val repository: KlineApi,
) {
    operator fun invoke(
        symbol: String,
        interval: String,
        startTime: String = "",
        endTime: String = "",
        limit: String = "500",
    ): Observable<ResponseWrapper<List<Candle>?>>? {
        val responseWrapperObservable = repository.getKlineData(symbol, interval, startTime, endTime, limit)
        // A null observable from the repository is returned as null. Otherwise each result is
        // re-wrapped with the parsed candles, which are null if parsing failed as a whole.
        return responseWrapperObservable?.map {
            ResponseWrapper<List<Candle>?>(handleResponse(it.result as List<List<String>>?))
        }
    }

    private fun handleResponse(list: List<List<String>>?): ArrayList<Candle>? {
        return try {
            val jsonArray = JSONArray(list)
            val candles = ArrayList<Candle>()

            for (index in 0 until jsonArray.length()) {
                // Each row is parsed in its own try, so a row that is not an array or lacks a
                // field is skipped. The list may therefore hold fewer candles than there are rows.
                try {
                    val candleJSON = jsonArray.get(index) as? JSONArray
                        ?: throw JSONException("JSONArray[$index] is not a JSONArray.")
                    val candle = Candle()
                        .apply {
                            // The row layout read here is: 0 open time, 1 open, 2 high, 3 low, 4
                            // close, 5 volume, 6 close time, 7 quote volume. Each price pair from
                            // Candle.parseCandlePrice fills the matching OfInteger and OfDecimal
                            // fields.
                            openTime = candleJSON.getLong(0)
                            closeTime = candleJSON.getLong(6)
                            val high = Candle.parseCandlePrice(candleJSON.getString(2))
                            highOfInteger = high.first
                            highOfDecimal = high.second
                            val open = Candle.parseCandlePrice(candleJSON.getString(1))
                            openOfInteger = open.first
                            openOfDecimal = open.second
                            val low = Candle.parseCandlePrice(candleJSON.getString(3))
                            lowOfInteger = low.first
                            lowOfDecimal = low.second
                            val close = Candle.parseCandlePrice(candleJSON.getString(4))
                            closeOfInteger = close.first
                            closeOfDecimal = close.second
                            volume = candleJSON.getDouble(5)
                            quoteVolume = candleJSON.getDouble(7)
                        }
                    candles.add(candle)
                } catch (e: Exception) {
                    // do nothing
                }
            }
            candles
        } catch (e: Exception) {
            // Any failure outside a single row is logged and makes the whole result null.
            Logger.e(GetKlinesUseCase::class.java.name, e.toString())
            null
        }
    }
}
