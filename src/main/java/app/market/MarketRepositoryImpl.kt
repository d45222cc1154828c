/*
 * Serves market data: trading pairs, 24-hour and live mini tickers, fiat conversion, exchange
 * rates, and raw socket streams parsed with Gson into beans. REST results are cached in
 * `tradingPairs` and `exchangeRates`, and `getCoinToCurrency` reads both caches plus `miniTickers`
 * to price any symbol in the user's fiat. `miniTickers` is filled by `get24HrTicker` and by the
 * message-based `subscribeMiniTicker`, while `miniTickerFlow` carries merged live tickers that
 * drive the currency flows. Loading trading pairs and the 24-hour ticker first lets later
 * conversions use the quote-asset USDT price instead of the raw coin price.
 */
package app.market

import api.response.Response
import app.bean.UpdateOrderBean
import com.binance.custody.market.bean.ExchangeRateBean
import com.binance.custody.market.bean.MarketTabBean
import com.binance.custody.market.bean.MarketTradeHistoryResponse
import com.binance.custody.market.bean.MiniTickerBean
import com.binance.custody.market.bean.TradingPairBean
import com.binance.custody.market.model.MiniTicker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.binance.SocketStream
import app.config2.NodeUrls
import app.http.ApiClient
import app.market2.MarketApiService
import app.prefs.ext.getFiatCurrency
import io.reactivex.Observable
import app.socket.WebSocketClient
import app.status2.toSuspend
import app.storage.StorageManager
import api.response.ResponseWrapper
import com.binance.custody.market.bean.KLineResponseBean
import com.binance.custody.market.bean.TickerBean
import com.binance.custody.market.bean.WebSocketDepthBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Pairs one WebSocket client for live streams with the REST service and `ApiClient` for snapshots,
 * sharing one Gson for every parse.
 */
class MarketRepositoryImpl internal constructor(
    private val binanceWebSocket: WebSocketClient,
    private val binanceDataSource: MarketApiService,
    val gson: Gson
) : MarketStreamApi {

    /**
     * Keyed by symbol and replaced whole on each `getTradingPairs` call; while null,
     * `getCoinToCurrency` returns the raw coin price unconverted.
     */
    @Volatile
    var tradingPairs: Map<String, TradingPairBean>? = null

    /*缓存存储汇率数据，防止频繁接口获取*/
    @Volatile
    var exchangeRates: List<ExchangeRateBean>? = null

    /**
     * Serves as the lookup table for quote-asset prices in USDT, so it must hold pairs such as
     * BTCUSDT for non-USDT pairs to convert.
     */
    val miniTickers: CopyOnWriteArrayList<MiniTicker> = CopyOnWriteArrayList<MiniTicker>()

    /**
     * Holds merged live tickers; each new list assigned or emitted re-runs the `getCurrenciesFlow`
     * mappers.
     */
    private val miniTickerFlow = MutableStateFlow(CopyOnWriteArrayList<MiniTicker>())

    override fun connectBinanceSocket() = binanceWebSocket.connect()

    override fun disconnectBinanceSocket() = binanceWebSocket.close()

    override fun getWebSocketState(): Flow<WebSocketClient.ConnectionState> = binanceWebSocket.connectionState

    override suspend fun getTradingPairs(
        market: String,
        isSimulate: Boolean
    ): List<TradingPairBean> = ApiClient.invoke()
        .friendlyGet<List<TradingPairBean>>(
            NodeUrls.navTo("v1/trading_pair"),
            headers = null, params = mapOf("market" to market),
            type = object : TypeToken<Response<List<TradingPairBean>>>() {}.type
        )
        .toSuspend()
        .also {
            // Replaces the cache so later conversions see only this market's pairs.
            this.tradingPairs = it.associateBy { it.symbol }
        }

    override suspend fun getTradingPairsFavorite(): List<TradingPairBean> = ApiClient.invoke()
        .friendlyGet<List<TradingPairBean>>(
            NodeUrls.navTo("/v1/trading_pair/list_favorite"),
            type = object : TypeToken<Response<List<TradingPairBean>>>() {}.type
        )
        .toSuspend()
        .also { it.associateBy { pair -> pair.symbol } }

    override suspend fun get24HrTicker(): List<MiniTicker> =
        binanceDataSource.get24HrTicker().toSuspend().map {
            // Currency fields are filled in the loop below, after the list is stored.
            MiniTicker.create(it, "" to 0.00)
        }.also { ticker ->
            synchronized(miniTickers) {
                miniTickers.clear()
                miniTickers.addAll(ticker)
            }
            ticker.forEach {
                val symbol = it.symbol
                val price = it.lastPrice
                val (sign, value) = getCoinToCurrency(symbol, price)
                it.apply {
                    currencySign = sign
                    this.currency = value
                }
            }
        }

    /**
     * Appends USDT to each coin, so ("BTC", "65000") is priced as BTCUSDT.
     */
    override suspend fun getCurrencies(
        symbolPrices: List<Pair<String, String>>
    ): List<Pair<String, Double>> = symbolPrices.map { (symbol, price) ->
        getCoinToCurrency(symbol + "USDT", price)
    }

    /**
     * Recomputes every pair each time the ticker state changes, and once at collection start with
     * the current value.
     */
    override suspend fun getCurrenciesFlow(
        symbolPrices: List<Pair<String, String>>
    ): Flow<List<Pair<String, Double>>> = miniTickerFlow.map { getCurrencies(symbolPrices) }

    override suspend fun subscribeMiniTicker(
        streamUrl: SocketStream.MiniTickerStream
    ): Flow<List<MiniTicker>> =
        binanceWebSocket
            .subscribe(streamUrl)
            // The stream sends the exchange's short keys (MiniTickerBean); each is valued in the fiat as get24HrTicker does.
            .map { json ->
                gson.fromJson<List<MiniTickerBean>>(json, object : TypeToken<List<MiniTickerBean>>() {}.type)
                    .map { MiniTicker.create(it, getCoinToCurrency(it.symbol, it.lastPrice)) }
            }
            .flowOn(Dispatchers.IO)
            .onEach { tickers ->
                miniTickerFlow.value = CopyOnWriteArrayList(
                    miniTickerFlow.value.filter { old -> tickers.none { it.symbol == old.symbol } } + tickers
                )
            }

    /**
     * Hands the raw stream and this repository to `TickerFlow`, which does the parsing and any
     * pricing.
     */
    override suspend fun subscribeIndividualTicker(
        streamUrl: SocketStream.IndividualTickerStream
    ): Flow<TickerBean> = TickerFlow(binanceWebSocket.subscribe(streamUrl), this)

    /**
     * Each message is parsed on its own; a malformed message makes Gson throw, which ends the
     * collecting flow.
     */
    override suspend fun subscribeKLine(
        streamUrl: SocketStream.KLineStream
    ): Flow<KLineResponseBean> = binanceWebSocket
        .subscribe(streamUrl)
        .map { gson.fromJson(it, KLineResponseBean::class.java) }

    override suspend fun subscribeDepth(
        streamUrl: SocketStream.DepthStream
    ): Flow<WebSocketDepthBean> = binanceWebSocket
        .subscribe(streamUrl)
        .map { gson.fromJson(it, WebSocketDepthBean::class.java) }

    override suspend fun getRealTimeTradeHistory(
        streamUrl: SocketStream.TradeHistoryStream
    ): Flow<MarketTradeHistoryResponse> = binanceWebSocket
        .subscribe(streamUrl)
        .map { gson.fromJson(it, MarketTradeHistoryResponse::class.java) }


    override suspend fun subScribeListenKey(streamUrl: SocketStream): Flow<UpdateOrderBean> =
        binanceWebSocket
            .subscribe(streamUrl)
            .map { gson.fromJson(it, UpdateOrderBean::class.java) }

    override suspend fun subscribe(
        streamUrl: SocketStream
    ): Flow<String> = binanceWebSocket.subscribe(streamUrl)

    /**
     * Releases the stream that matches the value passed to the subscribe call.
     */
    override suspend fun unsubscribe(streamUrl: SocketStream) = binanceWebSocket.unsubscribe(streamUrl)

    /**
     * 如果获取失败，就使用 $ 或者比例 0.00
     */
    suspend fun getCoinToCurrency(symbol: String, coinPrice: String): Pair<String, Double> {
        var currencySymbol = "$"
        var price = 0.00
        try {
            // The fiat is read on each call, so a changed setting applies to the next conversion
            // without clearing caches.
            val fiat = StorageManager.get().getFiatCurrency()
            val rates = getExchangeRates()
            // For fiat EUR the rate row looked up is EUR_USD; if none matches, the symbol stays
            // "$".
            val exchangeRate = rates.firstOrNull { ex -> ex.pair == "${fiat}_USD" }
                .also { exchangeRate ->
                    exchangeRate?.symbol?.let { currencySymbol = it }
                }

            val tPairName = tradingPairs?.get(symbol)
            if (tPairName == null) price = coinPrice.toDouble()
            else {
                // Example: ETHBTC at 0.05 with BTCUSDT at 60000 gives 3000; a missing quote ticker
                // makes the price 0.0.
                val exchange = if (tPairName.quoteAsset == "USDT") 1.0
                else {
                    miniTickers.firstOrNull {
                        it.symbol == tPairName.quoteAsset + "USDT"
                    }?.lastPrice?.toDouble()
                        ?: 0.00
                }

                // USD skips the rate table; for EUR at rate 0.9, 3000 becomes 2700, and a missing
                // rate gives 0.0.
                if (fiat == "USD") price = coinPrice.toDouble() * exchange
                else price = (exchangeRate?.rate?.toDouble() ?: 0.00) * (coinPrice.toDouble() * exchange)
            }
        } catch (e: Exception) {
            // keep whatever symbol and price were resolved so far
        }
        // Any exception leaves the values reached before it, so a bad rate fetch returns "$" with
        // 0.0.
        return currencySymbol to price
    }


    /**
     * Fetched only while the cache is null, and an empty result is cached too, so rates stay fixed
     * for this instance's lifetime.
     */
    override suspend fun getExchangeRates(): List<ExchangeRateBean> = exchangeRates ?: ApiClient.invoke()
        .friendlyGet<List<ExchangeRateBean>>(
            NodeUrls.getLegalCurrency(),
            type = object : TypeToken<Response<List<ExchangeRateBean>>>() {}.type
        )
        .toSuspend()
        .also { exchangeRates = it }

    /**
     * Returns the Rx request without running it; nothing is fetched until the caller subscribes.
     */
    override fun getTradingPairCategorisationList(marketType: String): Observable<ResponseWrapper<List<MarketTabBean>>> {
        return ApiClient.invoke()
            .friendlyGet<List<MarketTabBean>>(
                NodeUrls.navTo("v1/trading_pair/getTradingPairCategorisationList"),
                headers = null, params = mapOf("market" to marketType),
                type = object : TypeToken<Response<List<MarketTabBean>>>() {}.type
            );
    }

    /**
     * Sends the `block` result first, then each `positionFlow` value after `onCollect`; any
     * exception ends the flow with one failed `Result`.
     */
    private fun <T> getRoomingFlow(
        block: suspend () -> T,
        positionFlow: () -> Flow<T>,
        onCollect: suspend (T) -> Unit
    ): Flow<Result<T>> = channelFlow {
        send(Result.success(block()))
        positionFlow().collect { value ->
            onCollect(value)
            send(Result.success(value))
        }
    }
        .catch { emit(Result.failure(it)) }

    companion object


    /**
     * Prices are last USDT-side prices per full symbol, with no fiat conversion.
     */
    fun getCurrenciesFlow(symbols: List<String>): Flow<List<Pair<String, Double>>> =
        miniTickerFlow.map { getCurrencies(symbols) }

    /**
     * Both `getCurrencies` overloads are suspend functions taking a List, so they would clash on
     * the JVM without a distinct name.
     */
    @JvmName("getCurrenciesOfSymbols")
    suspend fun getCurrencies(symbols: List<String>): List<Pair<String, Double>> {
        val tickers = miniTickerFlow.value
        // An unknown symbol or unparsable price maps to 0.0, so the output keeps one entry per
        // requested symbol, in order.
        return symbols.map { symbol ->
            symbol to (tickers.firstOrNull { it.symbol == symbol }?.lastPrice?.toDoubleOrNull() ?: 0.0)
        }
    }

    /**
     * Merges incoming mini tickers by symbol and publishes a copy of the merged list.
     */
    suspend fun subscribeMiniTicker(messages: Flow<String>, toMiniTicker: (MiniTickerBean) -> MiniTicker) {
        // Suspends until `messages` completes, merging into the shared `miniTickers` in place.
        messages
            .map { json ->
                val beans: List<MiniTickerBean> =
                    gson.fromJson(json, object : TypeToken<List<MiniTickerBean>>() {}.type)
                // Removing then adding keeps one entry per symbol, and updated symbols move to the
                // end of the list.
                beans.map(toMiniTicker).forEach { ticker ->
                    miniTickers.removeAll { it.symbol == ticker.symbol }
                    miniTickers.add(ticker)
                }
                miniTickers
            }
            .collect { list ->
                val copy = CopyOnWriteArrayList<MiniTicker>()
                // A copy is published so later merges into `miniTickers` do not change a list
                // collectors already hold.
                copy.addAll(list)
                miniTickerFlow.emit(copy)
            }
    }

    /**
     * Only parses; subscribing and unsubscribing belong to whoever supplies the messages.
     */
    fun getRealTimeTradeHistory(messages: Flow<String>): Flow<MarketTradeHistoryResponse> =
        messages.map { gson.fromJson(it, MarketTradeHistoryResponse::class.java) }

    fun subScribeListenKey(messages: Flow<String>): Flow<UpdateOrderBean> =
        messages.map { gson.fromJson(it, UpdateOrderBean::class.java) }

    /**
     * Emits the local data whenever it changes while the remote data is fetched and handed to [save];
     * any failure is emitted as a failed [Result].
     */
    fun <T> getRoomingFlow(
        local: () -> Flow<T>,
        save: suspend (T) -> Unit,
        remote: suspend () -> T
    ): Flow<Result<T>> = channelFlow {
        // Remote loading starts at once and runs alongside local collection.
        val data = async { remote() }
        // Local collection is launched in the `channelFlow` scope, which stays open until that
        // collection ends, not just until the save finishes.
        local().map { Result.success(it) }
            .onEach { send(it) }
            .launchIn(this)
        // A remote or save failure cancels the scope and reaches `catch` as a single failed
        // `Result`.
        save(data.await())
    }.catch { emit(Result.failure(it)) }

    /**
     * The `TypeToken` keeps the generic element type, which Gson cannot recover from a plain class
     * at runtime.
     */
    fun parseExchangeRates(json: String): Response<List<ExchangeRateBean>> =
        gson.fromJson(json, object : TypeToken<Response<List<ExchangeRateBean>>>() {}.type)

    fun parseMarketTabs(json: String): Response<List<MarketTabBean>> =
        gson.fromJson(json, object : TypeToken<Response<List<MarketTabBean>>>() {}.type)

    fun parseTradingPairs(json: String): Response<List<TradingPairBean>> =
        gson.fromJson(json, object : TypeToken<Response<List<TradingPairBean>>>() {}.type)

    fun parseSearchTradingPairs(json: String): Response<List<TradingPairBean>> =
        gson.fromJson(json, object : TypeToken<Response<List<TradingPairBean>>>() {}.type)
}
