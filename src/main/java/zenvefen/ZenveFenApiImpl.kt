/*
 * Implements ZenveFenApi by building a URL, a header map and a parameter map for each call and
 * handing them, with a Gson TypeToken, to the ApiClient service. Every method follows the same
 * steps: get the service, resolve a path through NodeUrls.navZenveFenTo, build headers with
 * getCommonHeaders, then call friendlyGet or friendlyPostJson. keepListenKeyAlive differs: it uses
 * another NodeUrls base, sends a PUT and passes no headers. The nested TypeToken subclasses carry
 * the full generic response type that each call needs.
 */
package zenvefen

import com.binance.custody.data.bean.trade.OrderRequest
import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import com.binance.custody.data.bean.trade.SyncOrderBean
import com.binance.custody.data.request.PlaceOrderRequest
import com.google.gson.reflect.TypeToken
import api.response.Response
import api.response.ResponseWrapper
import app.bean.OpenOrderBean
import app.bean.SpotTradeList
import app.bean.TradeBean
import app.bean.TradeRequest
import app.bean.WalletAccountBean
import app.bean.WalletAssetBean
import app.config2.NodeUrls
import app.http.ApiClient
import app.status.toSimpleMap
import io.reactivex.Observable
import network.RequestTagFactory

class ZenveFenApiImpl:ZenveFenApi {

    override fun cancelOrder(orderId: String): Observable<ResponseWrapper<String>> {
        val service =ApiClient.invoke()
        val url = NodeUrls.navZenveFenTo("v1/zenvefen/order/cancel-order")
        val headers = getCommonHeaders()
        val body = linkedMapOf("orderId" to orderId)
        return service.friendlyPostJson(url, headers, body, CancelOrderType().type)
    }

    override fun getAssetList(walletId: String, currency: String,baseAsset:String,quoteAsset:String):Observable<ResponseWrapper<List<WalletAssetBean>>>{
        val service =ApiClient.invoke()
        val url = NodeUrls.navZenveFenTo("v1/zenvefen/wallet/assets")
        // Only this call adds an extra header, x-currency, which getCommonHeaders copies into the
        // returned map.
        val headers = getCommonHeaders(linkedMapOf("x-currency" to currency))
        val body = mutableMapOf(
            "walletId" to walletId,
            "baseAsset" to baseAsset,
            "quoteAsset" to quoteAsset
        )
        return service.friendlyGet(url, headers, body, AssetListType().type)
    }

    override fun getListenKey(walletId: String): Observable<ResponseWrapper<String>> {
        val service =ApiClient.invoke()
        val url = NodeUrls.navZenveFenTo("v1/zenvefen/wallet/listen-key")
        val headers = getCommonHeaders()
        val body = linkedMapOf("walletId" to walletId)
        return service.friendlyGet(url, headers, body, ListenKeyType().type)
    }

    override fun getOrderList(order: OrderRequest): Observable<ResponseWrapper<OpenOrderBean>> {
        val service =ApiClient.invoke()
        val url = NodeUrls.navZenveFenTo("v1/zenvefen/order/user-order-list")
        val headers = getCommonHeaders()
        // The request object is flattened by toSimpleMap into the parameter map.
        val body = order.toSimpleMap()
        return service.friendlyGet(url, headers, body, OrderListType().type)
    }

    override fun getTradeList(orderId:String):Observable<ResponseWrapper<List<TradeBean>>>{
        val service =ApiClient.invoke()
        val url = NodeUrls.navZenveFenTo("v1/zenvefen/order/order-trade-list")
        val headers = getCommonHeaders()
        val body =linkedMapOf("orderId" to orderId)
        return service.friendlyGet(url, headers, body, OrderTradeListType().type)
    }

    override fun getTradeList(order: TradeRequest):  Observable<ResponseWrapper<SpotTradeList>>{
        val service =ApiClient.invoke()
        val url = NodeUrls.navZenveFenTo("v1/zenvefen/order/user-trade-list")
        val headers = getCommonHeaders()
        val body = order.toSimpleMap()
        return service.friendlyGet(url, headers, body, SpotTradeListType().type)
    }

    override fun getTradeSpotEnable():Observable<ResponseWrapper<Boolean>>{
        val service =ApiClient.invoke()
        val url = NodeUrls.navZenveFenTo("v1/zenvefen/trader/spot-enabled")
        val headers = getCommonHeaders(mutableMapOf())
        // No parameters are sent; type is passed by name because the body argument is left out.
        return service.friendlyGet(url, headers, type = SpotEnabledType().type)
    }

    override fun getWalletAccount(walletId: String): Observable<ResponseWrapper<WalletAccountBean>> {
        val service =ApiClient.invoke()
        val url = NodeUrls.navZenveFenTo("v1/zenvefen/wallet/account")
        val headers = getCommonHeaders()
        val body = linkedMapOf("walletId" to walletId)
        return service.friendlyGet(url, headers, body, WalletAccountType().type)
    }

    override fun keepListenKeyAlive(listenKey: String): Observable<ResponseWrapper<String>>{
        val service =ApiClient.invoke()
        // Unlike the other calls, the URL comes from a different NodeUrls base and no common
        // headers are built, so headers is passed as null.
        val url = NodeUrls.getBinanceApiUrl("api/v3/userDataStream")
        val body = linkedMapOf("listenKey" to listenKey)
        return service.put(url, headers = null, params = body, type = KeepAliveType().type)
    }

    override fun postPlaceOrder(request: PlaceOrderRequest): Observable<ResponseWrapper<ZenveFenOrderBean>> {
        val service =ApiClient.invoke()
        val url = NodeUrls.navZenveFenTo("v1/zenvefen/order/place-order")
        val headers = getCommonHeaders()
        val body = mutableMapOf(
            "symbol" to request.baseAsset + request.quoteAsset,
            "type" to request.type,
            "side" to request.side,
            "walletId" to request.walletId
        )
        // price, quantity and quoteOrderQty are optional: each key is added only when its value is
        // non-null, so absent values never appear as keys.
        request.price?.let { body.put("price", it) }
        request.quantity?.let { body.put("quantity", it) }
        request.quoteOrderQty?.let { body.put("quoteOrderQty", it) }
        return service.friendlyPostJson(url, headers, body, PlaceOrderType().type)
    }

    override fun syncOrder(orderId:SyncOrderBean): Observable<ResponseWrapper<String>> {
        val service =ApiClient.invoke()
        val url = NodeUrls.navZenveFenTo("v1/zenvefen/order/sync-order")
        val headers = getCommonHeaders()
        // The SyncOrderBean itself is flattened by toSimpleMap into the posted body.
        return service.friendlyPostJson(url, headers, orderId.toSimpleMap(), SyncOrderType().type)
    }

    private fun clearTagCache(){
    }
    /**
     * Returns a mutable copy of the caller's headers. It also calls
     * RequestTagFactory.assembleTag(null) and clearTagCache but adds nothing to the map, so the
     * result holds exactly the given entries.
     */
    private fun getCommonHeaders(headers: Map<String, String> = emptyMap()):Map<String,String>{
        val map = headers.toMutableMap()
        RequestTagFactory.assembleTag(null)
        clearTagCache()
        return map
    }

    /**
     * Each TypeToken subclass keeps its Response<T> type argument at runtime, which erasure would
     * drop from a plain class literal; the calls pass its type to the service.
     */
    class AssetListType:TypeToken<Response<List<WalletAssetBean>>>()
    class WalletAccountType:TypeToken<Response<WalletAccountBean>>()
    class ListenKeyType:TypeToken<Response<String>>()
    class KeepAliveType:TypeToken<Response<String>>()
    class PlaceOrderType:TypeToken<Response<ZenveFenOrderBean>>()
    class OrderListType:TypeToken<Response<OpenOrderBean>>()
    class SpotTradeListType:TypeToken<Response<SpotTradeList>>()
    class SpotEnabledType:TypeToken<Response<Boolean>>()
    class CancelOrderType:TypeToken<Response<String>>()
    class SyncOrderType:TypeToken<Response<String>>()
    class OrderTradeListType:TypeToken<Response<List<TradeBean>>>()

    companion object {
    }

}
