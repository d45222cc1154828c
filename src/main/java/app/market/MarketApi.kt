/*
 * Builds the market HTTP requests: each method resolves an endpoint through NodeUrls, passes query
 * or body parameters, and gives ApiClient a Gson type token describing the expected payload.
 * getDepth suspends and returns the decoded snapshot directly, while the other methods return Rx
 * Observables of ResponseWrapper for the caller to subscribe to. Request objects are flattened
 * with toSimpleMap before sending.
 */
package app.market

import com.binance.custody.market.bean.DepthBean
import com.binance.custody.market.bean.MarketPairBean
import com.binance.custody.market.bean.MarketTradeDetailRequest
import com.binance.custody.market.bean.MarketTradeDetailResponse
import com.binance.custody.market.bean.MarketTradeFavoriteRequest
import com.binance.custody.market.bean.MarketTradeHistoryRequest
import com.binance.custody.market.bean.MarketTradeHistoryResponse
import api.response.ResponseWrapper
import app.config2.NodeUrls
import app.http.ApiClient
import app.status.toSimpleMap
import app.status2.toSuspend
import io.reactivex.Observable

class MarketApi {
    /**
     * toSuspend turns the Observable from getNotInResponse into a suspending call, so callers
     * receive the DepthBean itself rather than a wrapper.
     */
    suspend fun getDepth(symbol: String?): DepthBean {
        return ApiClient.invoke().getNotInResponse<DepthBean>(
            NodeUrls.getBinanceUrl("api/v3/depth"),
            null,
            LinkedHashMap<String, String>().apply {
                // A null symbol is sent as an empty string rather than being left out of the
                // query.
                put("symbol", symbol.orEmpty())
                // The depth limit is fixed at 1000 on every call.
                put("limit", "1000")
            },
            DepthTypeToken().type
        ).toSuspend()
    }

    /**
     * friendlyGet is paired with a token for the Response-wrapped bean, whereas the
     * getNotInResponse calls use tokens for the bare payload.
     */
    fun getMarketPairs(symbol: String): Observable<ResponseWrapper<MarketPairBean>> =
        ApiClient.invoke().friendlyGet(
            NodeUrls.getBinanceUrl("bapi/asset/v2/public/asset-service/product/get-product-by-symbol"),
            null,
            LinkedHashMap<String, String>().apply {
                put("symbol", symbol)
            },
            MarketPairTypeToken().type
        )

    /**
     * The request's fields become query parameters; the expected body is a Response wrapping a
     * list of details.
     */
    fun getMarketTradeDetail(data: MarketTradeDetailRequest):
            Observable<ResponseWrapper<MutableList<MarketTradeDetailResponse>>> =
        ApiClient.invoke().friendlyGet(
            NodeUrls.getBinanceUrl("bapi/composite/v1/public/marketing/tardingPair/detail"),
            null,
            data.toSimpleMap(),
            TradeDetailTypeToken().type
        )

    /**
     * The token describes a bare list with no Response envelope, matching the getNotInResponse
     * call used here.
     */
    fun getMarketTradeInfo(data: MarketTradeHistoryRequest):
            Observable<ResponseWrapper<MutableList<MarketTradeHistoryResponse>>> =
        ApiClient.invoke().getNotInResponse(
            NodeUrls.getBinanceUrl("api/v3/aggTrades"),
            null,
            data.toSimpleMap(),
            TradeHistoryTypeToken().type
        )

    /**
     * This overload is picked by argument type: it posts the favorite request as JSON and expects
     * a Boolean result, not trade history.
     */
    fun getMarketTradeInfo(request: MarketTradeFavoriteRequest):
            Observable<ResponseWrapper<Boolean>> =
        ApiClient.invoke().friendlyPostJson(
            NodeUrls.navTo("/v1/trading_pair/do_favorite"),
            null,
            request.toSimpleMap(),
            TradeFavoriteTypeToken().type
        )

    companion object
}
