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

class MarketRepositoryImpl {

    private val gson = Gson()

    private val miniTickers = CopyOnWriteArrayList<MiniTicker>()

    private val miniTickerFlow = MutableStateFlow(CopyOnWriteArrayList<MiniTicker>())

    fun getCurrenciesFlow(symbols: List<String>): Flow<List<Pair<String, Double>>> =
        miniTickerFlow.map { getCurrencies(symbols) }

    suspend fun getCurrencies(symbols: List<String>): List<Pair<String, Double>> {
        val tickers = miniTickerFlow.value
        // Symbols with no ticker yet, or whose close price does not parse as a number, map to 0.0,
        // so the result always has one entry per requested symbol in the same order.
        return symbols.map { symbol ->
            symbol to (tickers.firstOrNull { it.symbol == symbol }?.close?.toDoubleOrNull() ?: 0.0)
        }
    }

    /**
     * Merges incoming mini tickers by symbol and publishes a copy of the merged list.
     */
    suspend fun subscribeMiniTicker(messages: Flow<String>, toMiniTicker: (MiniTickerBean) -> MiniTicker) {
        messages
            .map { json ->
                val beans: List<MiniTickerBean> =
                    gson.fromJson(json, object : TypeToken<List<MiniTickerBean>>() {}.type)
                beans.map(toMiniTicker).forEach { ticker ->
                    miniTickers.removeAll { it.symbol == ticker.symbol }
                    miniTickers.add(ticker)
                }
                miniTickers
            }
            .collect { list ->
                val copy = CopyOnWriteArrayList<MiniTicker>()
                copy.addAll(list)
                miniTickerFlow.emit(copy)
            }
    }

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
        // The remote fetch starts before local collection so both run at once and the cached data
        // shows while the request is pending.
        val data = async { remote() }
        local().map { Result.success(it) }
            .onEach { send(it) }
            .launchIn(this)
        // The flow stays open after save returns only while the launched local collector runs;
        // channelFlow waits for child coroutines, so local updates keep arriving until cancelled.
        // A failing remote or save ends the flow with a failed Result via catch.
        save(data.await())
    }.catch { emit(Result.failure(it)) }

    fun parseExchangeRates(json: String): Response<List<ExchangeRateBean>> =
        gson.fromJson(json, object : TypeToken<Response<List<ExchangeRateBean>>>() {}.type)

    fun parseMarketTabs(json: String): Response<List<MarketTabBean>> =
        gson.fromJson(json, object : TypeToken<Response<List<MarketTabBean>>>() {}.type)

    fun parseTradingPairs(json: String): Response<List<TradingPairBean>> =
        gson.fromJson(json, object : TypeToken<Response<List<TradingPairBean>>>() {}.type)

    fun parseSearchTradingPairs(json: String): Response<List<TradingPairBean>> =
        gson.fromJson(json, object : TypeToken<Response<List<TradingPairBean>>>() {}.type)
}
