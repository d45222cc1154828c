// Stand-in for the endpoints of a pair's detail page: the exchange's candles (api/v3/klines) and
// latest trades (api/v3/aggTrades) of the pair, its product rules, the coin's profile, and the
// custody server's favourite toggle, from the markets in StandInState.
package standin

import java.math.BigDecimal

object MarketDetailEndpoints {

    private val INTERVALS = mapOf(
        "1m" to 60_000L, "3m" to 180_000L, "5m" to 300_000L, "15m" to 900_000L, "30m" to 1_800_000L, "1h" to 3_600_000L,
        "2h" to 7_200_000L, "4h" to 14_400_000L, "6h" to 21_600_000L, "8h" to 28_800_000L, "12h" to 43_200_000L,
        "1d" to 86_400_000L, "3d" to 259_200_000L, "1w" to 604_800_000L, "1M" to 2_592_000_000L
    )

    fun register(server: StandInServer) {
        val state = server.state
        // The exchange's public API answers without an envelope, and with -1121 for a pair it does not list.
        server.route("api/v3/klines") { call ->
            val market = synchronized(state) { state.market(call.param("symbol")) } ?: throw StandInServer.ApiError("-1121", "Invalid symbol.", 400)
            val interval = call.require("interval")
            val length = INTERVALS[interval] ?: throw StandInServer.ApiError("-1120", "Invalid interval.", 400)
            // startTime and endTime are ignored here, unlike in the exchange's API.
            val limit = call.param("limit")?.toIntOrNull() ?: 500
            StandInServer.Raw(StandInServer.GSON.toJson(synchronized(state) { candles(state, market, length) }.takeLast(limit)))
        }
        server.route("api/v3/aggTrades") { call ->
            val market = synchronized(state) { state.market(call.param("symbol")) } ?: throw StandInServer.ApiError("-1121", "Invalid symbol.", 400)
            // This stub sends every kept trade of the pair and ignores limit, fromId and the time
            // bounds. The exchange's API gives at most 500 by default.
            val trades = synchronized(state) { state.marketTrades.filter { it.symbol == market.symbol } }
            StandInServer.Raw(StandInServer.GSON.toJson(trades.map { aggTrade(it) }))
        }
        server.route("bapi/asset/v2/public/asset-service/product/get-product-by-symbol") { call ->
            val market = synchronized(state) { state.market(call.param("symbol")) } ?: throw StandInServer.ApiError("000002", "symbol not found")
            mapOf(
                "symbol" to market.symbol, "baseAsset" to market.baseAsset, "quoteAsset" to market.quoteAsset,
                // The same rules the exchange's pair information gives (SpotEndpoints).
                "tickSize" to BigDecimal.ONE.movePointLeft(market.quoteAssetPrecision).toPlainString(), "minTrade" to "0.0001"
            )
        }
        // The profile is looked up by the pair's base asset; a coin without one answers an empty list.
        server.route("bapi/composite/v1/public/marketing/tardingPair/detail") { call ->
            val asset = call.require("symbol").uppercase()
            val profile = synchronized(state) { state.coinProfiles[asset] } ?: return@route emptyList<Any>()
            listOf(
                mapOf(
                    "symbol" to asset, "url" to "", "rank" to profile.rank, "marketCap" to profile.marketCap,
                    "circulatingSupply" to profile.circulatingSupply, "totalSupply" to profile.totalSupply, "maxSupply" to profile.maxSupply,
                    "issueDate" to profile.issueDate, "issuePriceUsd" to profile.issuePriceUsd,
                    "details" to listOf(mapOf("language" to "en", "description" to profile.description))
                )
            )
        }
        server.route("ltu/capi/custody/wallet/api/v1/trading_pair/do_favorite") { call ->
            val user = state.signedIn(call)
            val id = call.require("id").toInt()
            val favorite = call.require("isFavorite").toBoolean()
            synchronized(state) {
                val market = state.markets.firstOrNull { it.id == id } ?: throw StandInServer.ApiError("000002", "trading pair not found")
                val favorites = state.favoritePairs.getOrPut(user.userId) { mutableSetOf() }
                if (favorite) favorites += market.symbol else favorites -= market.symbol
            }
            true
        }
    }

    /**
     * The pair's candles at the interval's length, the current one last: the earlier ones as kept,
     * the current one from the pair's open and its 24-hour figures.
     */
    private fun candles(state: StandInState, market: StandInState.Market, length: Long): List<List<Any>> {
        // Start times here are whole multiples of the length since the epoch. So weekly candles
        // open on Thursdays and 1M ones every 30 days, while the exchange's weeks open on Monday
        // and its months on the 1st.
        val start = System.currentTimeMillis() / length * length
        val earlier = state.marketCandles[market.symbol].orEmpty()
        return earlier.mapIndexed { i, c ->
            row(start - (earlier.size - i) * length, length, c.open, c.high, c.low, c.close, c.volume, market.quoteAssetPrecision)
        } + listOf(current(market, start, length))
    }

    fun current(market: StandInState.Market, start: Long, length: Long) =
        row(start, length, market.openPrice, market.highPrice, market.lowPrice, market.lastPrice, market.volume, market.quoteAssetPrecision)

    /**
     * Rows end after the quote volume, which is taken as volume times close. The exchange's rows
     * go on with the trade count and the taker buy volumes.
     */
    private fun row(start: Long, length: Long, open: BigDecimal, high: BigDecimal, low: BigDecimal, close: BigDecimal, volume: BigDecimal, precision: Int): List<Any> =
        listOf(
            start, open.toPlainString(), high.toPlainString(), low.toPlainString(), close.toPlainString(), volume.toPlainString(), start + length - 1,
            (volume * close).setScale(precision, java.math.RoundingMode.DOWN).toPlainString()
        )

    fun aggTrade(trade: StandInState.MarketTrade) = linkedMapOf(
        "a" to trade.id, "p" to trade.price.toPlainString(), "q" to trade.quantity.toPlainString(), "f" to trade.id, "l" to trade.id,
        "T" to trade.time, "m" to trade.buyerMaker, "M" to true
    )

    /** The kline stream's message for the pair's current candle of the named interval, or null for an interval it does not know. */
    fun klineEvent(market: StandInState.Market, interval: String, time: Long): Map<String, Any>? {
        val length = INTERVALS[interval] ?: return null
        val row = current(market, time / length * length, length)
        return linkedMapOf(
            "e" to "kline", "E" to time, "s" to market.symbol,
            "k" to linkedMapOf(
                "t" to row[0], "T" to row[6], "s" to market.symbol, "i" to interval, "o" to row[1], "c" to row[4], "h" to row[2],
                "l" to row[3], "v" to row[5], "q" to row[7], "x" to false
            )
        )
    }
}
