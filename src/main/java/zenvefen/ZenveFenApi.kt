/*
 * Declares the trading backend calls for placing, cancelling, syncing and listing orders, trade
 * history, wallet account and assets, and listen-key handling, each returning an RxJava Observable
 * of ResponseWrapper.
 */
package zenvefen

import com.binance.custody.data.bean.trade.OrderRequest
import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import com.binance.custody.data.bean.trade.SyncOrderBean
import com.binance.custody.data.request.PlaceOrderRequest
import api.response.ResponseWrapper
import app.bean.OpenOrderBean
import app.bean.SpotTradeList
import app.bean.TradeBean
import app.bean.TradeRequest
import app.bean.WalletAccountBean
import app.bean.WalletAssetBean
import io.reactivex.Observable

interface ZenveFenApi {

    fun cancelOrder(orderId:String):Observable<ResponseWrapper<String>>

    fun getAssetList(walletId:String,currency:String,baseAsset:String,quoteAsset:String):Observable<ResponseWrapper<List<WalletAssetBean>>>

    fun getListenKey(walletId:String):Observable<ResponseWrapper<String>>

    fun getOrderList(order: OrderRequest):Observable<ResponseWrapper<OpenOrderBean>>

    fun getTradeList(order: TradeRequest):Observable<ResponseWrapper<SpotTradeList>>

    fun getTradeSpotEnable():Observable<ResponseWrapper<Boolean>>

    fun getWalletAccount(walletId: String): Observable<ResponseWrapper<WalletAccountBean>>

    /**
     * Renews a key obtained from getListenKey; it takes the key itself, not a wallet id.
     */
    fun keepListenKeyAlive(listenKey: String): Observable<ResponseWrapper<String>>

    fun postPlaceOrder(request:PlaceOrderRequest):Observable<ResponseWrapper<ZenveFenOrderBean>>

    fun syncOrder(orderId:SyncOrderBean):Observable<ResponseWrapper<String>>

    /**
     * Overload of getTradeList that returns the trades of one order as a plain list instead of a
     * SpotTradeList.
     */
    fun getTradeList(orderId:String):Observable<ResponseWrapper<List<TradeBean>>>

}
