/*
 * Implements KlineApi by collecting query parameters into a map and sending them with
 * ApiClient.getNotInResponse to the klines path built by NodeUrls.getBinanceUrl.
 */
package app.market

import api.response.ResponseWrapper
import app.config2.NodeUrls
import app.http.ApiClient
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class KlineApiImpl:KlineApi {

    override fun getKlineData(
        symbol: String,
        interval: String,
        startTime: String,
        endTime: String,
        limit: String
    ): Observable<ResponseWrapper<List<List<String>>>> {
        val map = mutableMapOf<String,String>()
        map["symbol"] = symbol
        map["interval"] = interval
        map["limit"] = limit
        // The time range is sent only as a pair: startTime "5" with endTime "" sends just symbol,
        // interval and limit, and limit goes out even when empty.
        if(startTime.isNotEmpty() && endTime.isNotEmpty()){
            map["startTime"] = startTime
            map["endTime"] = endTime
        }
        return ApiClient.invoke().getNotInResponse(NodeUrls.getBinanceUrl("api/v3/klines"), params = map,
            type = object : TypeToken<List<List<String>>>(){}.type
        )
    }

    companion object
}
