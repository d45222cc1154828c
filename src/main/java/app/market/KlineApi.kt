/*
 * Declares the candlestick request, whose result is a list of rows with every field kept as a
 * string.
 */
package app.market

import api.response.ResponseWrapper
import io.reactivex.Observable

interface KlineApi {
    fun getKlineData(
        symbol: String,
        interval: String,
        startTime: String,
        endTime: String,
        limit: String
    ): Observable<ResponseWrapper<List<List<String>>>>
}
