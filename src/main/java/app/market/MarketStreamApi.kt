/*
 * Defines the market-data contract: one-shot suspend queries, WebSocket subscriptions that return
 * Kotlin Flows, one Rx Observable request, and socket connection control. The generic subscribe
 * yields raw String messages, while the typed subscribe methods each take a matching SocketStream
 * subtype and emit parsed beans. subscribe, subScribeListenKey and unsubscribe accept the base
 * SocketStream, so any stream kind can be passed to them. Connection state is exposed separately
 * as a Flow of WebSocketClient.ConnectionState, alongside explicit connect and disconnect calls.
 */
package app.market

import api.response.ResponseWrapper
import app.binance.SocketStream
import app.bean.UpdateOrderBean
import app.socket.WebSocketClient
import com.binance.custody.market.bean.ExchangeRateBean
import com.binance.custody.market.bean.KLineResponseBean
import com.binance.custody.market.bean.MarketTabBean
import com.binance.custody.market.bean.MarketTradeHistoryResponse
import com.binance.custody.market.bean.TickerBean
import com.binance.custody.market.bean.TradingPairBean
import com.binance.custody.market.bean.WebSocketDepthBean
import com.binance.custody.market.model.MiniTicker
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

interface MarketStreamApi {

    /**
     * 订阅webSocket消息
     * stream  webSocket的类型
     */
    suspend fun subscribe(stream: SocketStream): Flow<String>

    /**
     * Flow counterpart of getCurrencies: it takes the same list of string pairs and emits lists
     * that pair a String with a Double.
     */
    suspend fun getCurrenciesFlow(currencies: List<Pair<String, String>>): Flow<List<Pair<String, Double>>>

    /**
     * 获取24小时行情
     */
    suspend fun get24HrTicker(): List<MiniTicker>

    /**
     * 订阅精简Ticker信息
     */
    suspend fun subscribeMiniTicker(stream: SocketStream.MiniTickerStream): Flow<List<MiniTicker>>

    suspend fun getTradingPairsFavorite(): List<TradingPairBean>

    /**
     * Unlike getTradingPairsFavorite, this takes a symbol and a favorite flag; both return plain
     * lists rather than streams.
     */
    suspend fun getTradingPairs(symbol: String, isFavorite: Boolean): List<TradingPairBean>

    suspend fun subscribeKLine(stream: SocketStream.KLineStream): Flow<KLineResponseBean>

    /**
     * 订阅单个币宝对的 Ticker 信息
     */
    suspend fun subscribeIndividualTicker(stream: SocketStream.IndividualTickerStream): Flow<TickerBean>

    /**
     * 订阅深度更新信息
     */
    suspend fun subscribeDepth(stream: SocketStream.DepthStream): Flow<WebSocketDepthBean>

    /**
     *获取币安实时交易历史
     */
    suspend fun getRealTimeTradeHistory(stream: SocketStream.TradeHistoryStream): Flow<MarketTradeHistoryResponse>

    /**
     * 获取币宝对分类列表
     */
    fun getTradingPairCategorisationList(categoryId: String):Observable<ResponseWrapper<List<MarketTabBean>>>

    /**
     * 订阅listenKey账户实时数据
     */
    suspend fun subScribeListenKey(stream: SocketStream): Flow<UpdateOrderBean>

    /**
     * 获取币对汇率
     */
    suspend fun getCurrencies(currencies:List<Pair<String, String>>):List<Pair<String, Double>>

    /**
     * 获取汇率列表
     */
    suspend fun getExchangeRates():List<ExchangeRateBean>

    /**
     * 退订
     */
    suspend fun unsubscribe(stream: SocketStream)

    /**
     * 获取Socket连接状态事件流
     */
    fun getWebSocketState(): Flow<WebSocketClient.ConnectionState>

    /**
     * 连接币安Socket
     */
    fun connectBinanceSocket()

    /**
     * 断开币安Socket连接
     */
    fun disconnectBinanceSocket()
}
