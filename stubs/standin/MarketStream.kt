// Stand-in for the exchange's websocket stream (the app's webSocket node, at /ws): a client
// subscribes to streams by name ({"method":"SUBSCRIBE","params":[...],"id":n}, answered
// {"result":null,"id":n}) and is sent each change of the markets in StandInState on the streams it
// holds, in the exchange's message format.
package standin

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import com.google.gson.JsonParser
import java.math.BigDecimal
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object MarketStream {

    fun register(server: StandInServer) {
        server.route("ws") { MockResponse().withWebSocketUpgrade(Listener(server.state)) }
    }

    private class Listener(val state: StandInState) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(state) { state.marketSockets[webSocket] = mutableSetOf() }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val request = JsonParser.parseString(text).asJsonObject
            val streams = request.getAsJsonArray("params").map { it.asString }
            synchronized(state) {
                val held = state.marketSockets[webSocket] ?: return
                // Any other method, such as LIST_SUBSCRIPTIONS, is answered with a null result
                // here. The exchange answers that one with the connection's streams.
                when (request.get("method").asString) {
                    "SUBSCRIBE" -> held += streams
                    "UNSUBSCRIBE" -> held -= streams.toSet()
                }
            }
            webSocket.send(StandInServer.GSON.toJson(mapOf("result" to null, "id" to request.get("id").asInt)))
            // A stream's regular update follows its subscription: the stand-in sends the current
            // figures of each stream just subscribed a moment after answering.
            if (request.get("method").asString == "SUBSCRIBE") {
                timer.schedule({
                    synchronized(state) {
                        if (webSocket in state.marketSockets) streams.forEach { snapshot(state, it)?.let { message -> webSocket.send(StandInServer.GSON.toJson(message)) } }
                    }
                }, 100, TimeUnit.MILLISECONDS)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(state) { state.marketSockets.remove(webSocket) }
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(state) { state.marketSockets.remove(webSocket) }
        }
    }

    /**
     * A trade of another trader on the exchange: the pair's figures move and every client that
     * holds one of its streams is told.
     */
    fun trade(server: StandInServer, symbol: String, price: String, quantity: String, buyerMaker: Boolean = false) {
        synchronized(server.state) {
            val market = server.state.market(symbol)!!
            val trade = server.state.trade(market, BigDecimal(price), BigDecimal(quantity), buyerMaker)
            publishTrade(server.state, market, trade)
        }
    }

    /** Sends the trade's pair figures on the streams that carry them. Called with the state's lock held. */
    fun publishTrade(state: StandInState, market: StandInState.Market, trade: StandInState.MarketTrade) {
        val now = trade.time
        // This stub sends the tickers on each trade, while the exchange pushes its ticker streams
        // on a timer, once a second.
        send(state, "!miniTicker@arr", listOf(miniTicker(market, now)))
        send(state, market.symbol.lowercase() + "@ticker", ticker(state, market, now))
        send(state, market.symbol.lowercase() + "@aggTrade", linkedMapOf(
            "e" to "aggTrade", "E" to now, "s" to market.symbol, "a" to trade.id, "p" to trade.price.toPlainString(),
            "q" to trade.quantity.toPlainString(), "f" to trade.id, "l" to trade.id, "T" to trade.time, "m" to trade.buyerMaker, "M" to true
        ))
        // The pair's current candle of each interval a client follows.
        val prefix = market.symbol.lowercase() + "@kline_"
        state.marketSockets.values.flatten().filter { it.startsWith(prefix) }.toSet().forEach { stream ->
            MarketDetailEndpoints.klineEvent(market, stream.removePrefix(prefix), now)?.let { send(state, stream, it) }
        }
    }

    /**
     * Sends the book's changed levels (true for a bid, with the quantity now resting there, zero
     * when the level is gone) as the next depth update. Called with the state's lock held.
     */
    fun publishBook(state: StandInState, market: StandInState.Market, changed: Map<BigDecimal, Pair<Boolean, BigDecimal>>) {
        // Each change to the book goes out at once as its own update here. The exchange's @depth
        // stream batches them once a second.
        val first = market.bookUpdateId + 1
        market.bookUpdateId += changed.size
        val level = { entry: Map.Entry<BigDecimal, Pair<Boolean, BigDecimal>> -> listOf(entry.key.toPlainString(), entry.value.second.toPlainString()) }
        send(state, market.symbol.lowercase() + "@depth", depthUpdate(market, first, changed.filter { it.value.first }.map(level), changed.filter { !it.value.first }.map(level)))
    }

    private fun depthUpdate(market: StandInState.Market, first: Long, bids: List<List<String>>, asks: List<List<String>>) = linkedMapOf(
        "e" to "depthUpdate", "E" to System.currentTimeMillis(), "s" to market.symbol, "U" to first, "u" to market.bookUpdateId,
        "b" to bids, "a" to asks
    )

    private fun ticker(state: StandInState, market: StandInState.Market, time: Long) = linkedMapOf(
        "e" to "24hrTicker", "E" to time, "s" to market.symbol, "p" to (market.lastPrice - market.openPrice).toPlainString(),
        "P" to MarketEndpoints.changePercent(market), "w" to market.quoteVolume.divide(market.volume, 8, java.math.RoundingMode.HALF_UP).toPlainString(),
        "x" to market.openPrice.toPlainString(), "c" to market.lastPrice.toPlainString(),
        "Q" to (state.marketTrades.lastOrNull { it.symbol == market.symbol }?.quantity ?: BigDecimal.ZERO).toPlainString(),
        "b" to (market.bids.keys.firstOrNull() ?: BigDecimal.ZERO).toPlainString(), "B" to (market.bids.values.firstOrNull() ?: BigDecimal.ZERO).toPlainString(),
        "a" to (market.asks.keys.firstOrNull() ?: BigDecimal.ZERO).toPlainString(), "A" to (market.asks.values.firstOrNull() ?: BigDecimal.ZERO).toPlainString(),
        "o" to market.openPrice.toPlainString(), "h" to market.highPrice.toPlainString(), "l" to market.lowPrice.toPlainString(),
        "v" to market.volume.toPlainString(), "q" to market.quoteVolume.toPlainString(), "O" to time - 86_400_000, "C" to time,
        "F" to (state.marketTrades.firstOrNull { it.symbol == market.symbol }?.id ?: 0), "L" to (state.marketTrades.lastOrNull { it.symbol == market.symbol }?.id ?: 0),
        "n" to state.marketTrades.count { it.symbol == market.symbol }
    )

    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in market stream").apply { isDaemon = true } }

    /** The current figures that the named stream carries, or null when it has none to send. */
    private fun snapshot(state: StandInState, stream: String): Any? {
        val now = System.currentTimeMillis()
        if (stream == "!miniTicker@arr") return state.markets.map { miniTicker(it, now) }
        val market = state.market(stream.substringBefore('@')) ?: return null
        return when (stream.substringAfter('@')) {
            "ticker" -> ticker(state, market, now)
            // No change of the book since its last update.
            "depth" -> depthUpdate(market, market.bookUpdateId, emptyList(), emptyList())
            else -> stream.substringAfter('@').takeIf { it.startsWith("kline_") }?.let { MarketDetailEndpoints.klineEvent(market, it.removePrefix("kline_"), now) }
        }
    }

    private fun miniTicker(market: StandInState.Market, time: Long) = linkedMapOf(
        "e" to "24hrMiniTicker", "E" to time, "s" to market.symbol, "c" to market.lastPrice.toPlainString(),
        "o" to market.openPrice.toPlainString(), "h" to market.highPrice.toPlainString(), "l" to market.lowPrice.toPlainString(),
        "v" to market.volume.toPlainString(), "q" to market.quoteVolume.toPlainString()
    )

    private fun send(state: StandInState, stream: String, message: Any) {
        val text = StandInServer.GSON.toJson(message)
        state.marketSockets.filterValues { stream in it }.keys.forEach { it.send(text) }
    }

    /**
     * An execution report of a wallet's spot order (execution NEW, TRADE or CANCELED), sent to the
     * clients that hold the wallet's listen-key stream.
     */
    fun publishOrder(state: StandInState, order: StandInState.SpotOrder, execution: String) {
        val key = state.listenKeys[order.walletId] ?: return
        val now = System.currentTimeMillis()
        // L, l and t stay fixed even for a TRADE execution in this stub. The exchange's reports
        // give the fill's price, quantity and trade id there.
        send(state, key, linkedMapOf(
            "e" to "executionReport", "E" to now, "s" to order.symbol, "c" to order.orderId, "S" to order.side, "o" to order.type,
            "f" to "GTC", "q" to order.quantity.toPlainString(), "p" to (order.price ?: BigDecimal.ZERO).toPlainString(), "P" to "0",
            "g" to "-1", "C" to (if (order.status == "CANCELED") order.orderId else ""), "x" to execution, "X" to order.status,
            "r" to "NONE", "z" to order.executedQuantity.toPlainString(), "Z" to order.executedQuote.toPlainString(),
            "L" to "0", "l" to "0", "Y" to "0", "n" to "0", "N" to null, "m" to false, "O" to order.time, "t" to -1, "T" to now
        ))
    }

    /** Drops every connection, as the exchange does when it restarts. */
    fun dropConnections(server: StandInServer) {
        val sockets = synchronized(server.state) { server.state.marketSockets.keys.toList().also { server.state.marketSockets.clear() } }
        sockets.forEach { it.close(1001, "Going away") }
    }
}
