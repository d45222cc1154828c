package app.market

import api.response.ResponseWrapper
import fi.l_2

interface KlineApi {
    /**
     * Each kline is one list of string fields.
     */
    fun getKlineData(
        symbol: String,
        interval: String,
        startTime: String,
        endTime: String,
        limit: String
    ): l_2<ResponseWrapper<List<List<String>>>>
}
