/*
 * Fetches the 24-hour ticker list from the api/v3/ticker/24hr path on the node URL from NodeUrls,
 * through ApiClient.
 */
package app.market2

import api.response.ResponseWrapper
import app.config2.NodeUrls
import app.http.ApiClient
import com.binance.custody.market.bean.H24TickerBean
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class MarketApiServiceImpl : MarketApiService {
    override fun get24HrTicker(): Observable<ResponseWrapper<List<H24TickerBean>>> {
        return ApiClient.invoke().getNotInResponse(
            NodeUrls.getBinanceUrl("api/v3/ticker/24hr"),
            type = TickerListType().type
        )
    }

    companion object {
        /**
         * Subclassing TypeToken keeps the List element type at runtime for Gson.
         */
        class TickerListType : TypeToken<List<H24TickerBean>>()
    }

}
