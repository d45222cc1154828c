// Stand-in for spot trading: the custody server's spot endpoints (whether the user may trade, a
// wallet's spot account, placing an order) and the exchange's public book and rules for a pair
// (exchange info, depth), from the markets, wallets and spot orders in StandInState. An order that
// crosses the book trades with the orders of other traders resting there; the rest of a limit
// order rests in the book. Each change is pushed on the exchange stream.
package standin

import java.math.BigDecimal
import java.math.RoundingMode
import standin.StandInServer.ApiError
import standin.StandInServer.Call

object SpotEndpoints {

    private const val SPOT = "ltu/capi/custody/zenvefen/api/"

    fun register(server: StandInServer) {
        val state = server.state
        server.route(SPOT + "v1/zenvefen/trader/spot-enabled") { call -> state.signedIn(call); true }
        server.route(SPOT + "v1/zenvefen/wallet/account") { call ->
            val wallet = walletOf(state, call)
            mapOf(
                "makerCommission" to 10, "takerCommission" to 10, "buyerCommission" to 0, "sellerCommission" to 0,
                "canTrade" to true, "canWithdraw" to false, "canDeposit" to false, "brokered" to false,
                "updateTime" to System.currentTimeMillis(), "accountType" to "SPOT", "permissions" to listOf("SPOT"),
                "balances" to wallet.balances.map { (asset, amount) ->
                    val locked = state.spotLocked(wallet.walletId, asset)
                    mapOf("asset" to asset, "free" to (BigDecimal(amount) - locked).toPlainString(), "locked" to locked.toPlainString())
                }
            )
        }
        server.route(SPOT + "v1/zenvefen/order/place-order") { call -> placeOrder(server, call) }
        server.route("api/v3/exchangeInfo") { call ->
            val symbol = call.param("symbol")
            // An unknown symbol gives an empty symbols list here, while the exchange answers it
            // with HTTP 400 and error -1121.
            val markets = if (symbol == null) state.markets else listOfNotNull(state.market(symbol))
            StandInServer.Raw(StandInServer.GSON.toJson(mapOf("timezone" to "UTC", "serverTime" to System.currentTimeMillis(), "symbols" to markets.map(::rules))))
        }
        // Every level of the book is sent and any limit parameter is ignored, while the exchange
        // sends 100 levels unless limit asks for another number.
        server.route("api/v3/depth") { call ->
            val market = state.market(call.param("symbol")) ?: throw ApiError("-1121", "Invalid symbol.", 400)
            StandInServer.Raw(StandInServer.GSON.toJson(mapOf(
                "lastUpdateId" to market.bookUpdateId, "bids" to levels(market.bids), "asks" to levels(market.asks)
            )))
        }
    }

    fun levels(book: Map<BigDecimal, BigDecimal>) = book.map { (price, quantity) -> listOf(price.toPlainString(), quantity.toPlainString()) }

    private fun rules(market: StandInState.Market) = mapOf(
        "symbol" to market.symbol, "status" to "TRADING", "baseAsset" to market.baseAsset, "quoteAsset" to market.quoteAsset,
        "baseAssetPrecision" to 8, "quoteAssetPrecision" to market.quoteAssetPrecision, "orderTypes" to listOf("LIMIT", "MARKET"),
        "filters" to listOf(
            mapOf("filterType" to "PRICE_FILTER", "tickSize" to BigDecimal.ONE.movePointLeft(market.quoteAssetPrecision).toPlainString()),
            mapOf("filterType" to "LOT_SIZE", "minQty" to "0.0001", "maxQty" to "9000", "stepSize" to "0.0001"),
            mapOf("filterType" to "MIN_NOTIONAL", "minNotional" to BigDecimal.ONE.movePointLeft(market.quoteAssetPrecision).multiply(BigDecimal(1000)).stripTrailingZeros().toPlainString()),
            mapOf("filterType" to "MARKET_LOT_SIZE", "minQty" to "0", "maxQty" to "1000", "stepSize" to "0")
        )
    )

    private fun walletOf(state: StandInState, call: Call): StandInState.Wallet {
        val user = state.signedIn(call)
        val wallet = state.wallets.firstOrNull { it.walletId == call.require("walletId") } ?: throw ApiError("400001", "No such wallet")
        state.roleIn(user, wallet.institutionId)
        return wallet
    }

    /**
     * Places an order for the wallet: it spends from the wallet's free balance, trades with the
     * book's opposite side as far as its price allows (a market order as far as its quantity or
     * quote amount goes), and what is left of a limit order rests in the book.
     */
    private fun placeOrder(server: StandInServer, call: Call): Map<String, Any?> {
        val state = server.state
        val user = state.signedIn(call)
        val wallet = walletOf(state, call)
        val market = state.market(call.require("symbol")) ?: throw ApiError("400101", "No such trading pair")
        val side = call.require("side")
        val type = call.require("type")
        val price = call.param("price")?.toBigDecimalOrNull()
        val quantity = call.param("quantity")?.toBigDecimalOrNull()
        val quoteQuantity = call.param("quoteOrderQty")?.toBigDecimalOrNull()
        if (type == "LIMIT" && (price == null || price.signum() <= 0 || quantity == null || quantity.signum() <= 0)) {
            throw ApiError("400102", "A limit order needs a price and a quantity")
        }
        if (type == "MARKET" && quantity == null && quoteQuantity == null) throw ApiError("400102", "A market order needs a quantity")
        val spent = if (side == "BUY") market.quoteAsset else market.baseAsset
        val free = BigDecimal(wallet.balances[spent] ?: "0") - state.spotLocked(wallet.walletId, spent)
        val needed = when {
            side == "SELL" -> quantity!!
            type == "LIMIT" -> price!! * quantity!!
            quoteQuantity != null -> quoteQuantity
            else -> quantity!! * (market.asks.firstKey())
        }
        if (needed > free) throw ApiError("400103", "Insufficient balance")

        val order = StandInState.SpotOrder(
            "6" + (60000 + state.spotOrders.size + 1), wallet.walletId, user.userId, market.symbol, side, type, price,
            quantity ?: BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, "NEW", System.currentTimeMillis()
        )
        state.spotOrders += order
        val opposite = if (side == "BUY") market.asks else market.bids
        val changed = mutableMapOf<BigDecimal, Pair<Boolean, BigDecimal>>()
        while (opposite.isNotEmpty()) {
            val (levelPrice, levelQuantity) = opposite.entries.first()
            if (type == "LIMIT" && (if (side == "BUY") levelPrice > price!! else levelPrice < price!!)) break
            val wanted = if (quantity != null) order.quantity - order.executedQuantity
            else (quoteQuantity!! - order.executedQuote).divide(levelPrice, 8, RoundingMode.DOWN)
            if (wanted.signum() <= 0) break
            val filled = wanted.min(levelQuantity)
            if (filled == levelQuantity) opposite.remove(levelPrice) else opposite[levelPrice] = levelQuantity - filled
            changed[levelPrice] = (side != "BUY") to (opposite[levelPrice] ?: BigDecimal.ZERO)
            order.executedQuantity += filled
            order.executedQuote += filled * levelPrice
            val trade = state.trade(market, levelPrice, filled, side == "SELL")
            // The exchange takes its 0.1% commission from what the order receives.
            val (commission, commissionAsset) = if (side == "BUY") filled.movePointLeft(3) to market.baseAsset
                else (filled * levelPrice).movePointLeft(3) to market.quoteAsset
            state.spotFills += StandInState.SpotFill(trade.id, order.orderId, wallet.walletId, market.symbol, side, type, levelPrice, filled, commission, commissionAsset, trade.time)
            MarketStream.publishTrade(state, market, trade)
        }
        // The wallet's balances move by what was filled.
        val base = BigDecimal(wallet.balances[market.baseAsset] ?: "0")
        val quote = BigDecimal(wallet.balances[market.quoteAsset] ?: "0")
        val sign = if (side == "BUY") BigDecimal.ONE else BigDecimal.ONE.negate()
        wallet.balances[market.baseAsset] = (base + sign * order.executedQuantity).stripTrailingZeros().toPlainString()
        wallet.balances[market.quoteAsset] = (quote - sign * order.executedQuote).stripTrailingZeros().toPlainString()
        if (quantity == null) order.status = "FILLED"
        else order.status = when {
            order.executedQuantity.compareTo(order.quantity) == 0 -> "FILLED"
            order.executedQuantity.signum() > 0 -> "PARTIALLY_FILLED"
            else -> "NEW"
        }
        if (type == "LIMIT" && order.status != "FILLED") {
            val own = if (side == "BUY") market.bids else market.asks
            val left = order.quantity - order.executedQuantity
            own[price!!] = (own[price] ?: BigDecimal.ZERO) + left
            changed[price] = (side == "BUY") to own.getValue(price)
        } else if (type == "MARKET" && order.status != "FILLED") {
            order.status = "EXPIRED"
        }
        if (changed.isNotEmpty()) MarketStream.publishBook(state, market, changed)
        MarketStream.publishOrder(state, order, "NEW")
        return orderBean(order, market, wallet, user, wallet.institutionId)
    }

    fun orderBean(order: StandInState.SpotOrder, market: StandInState.Market, wallet: StandInState.Wallet, user: StandInState.User, institutionId: String) = mapOf(
        "baseAsset" to market.baseAsset, "quoteAsset" to market.quoteAsset, "symbol" to market.symbol, "orderId" to order.orderId,
        "type" to order.type, "side" to order.side, "orderStatus" to order.status, "price" to (order.price ?: BigDecimal.ZERO).toDouble(),
        "quantity" to order.quantity.toDouble(), "quoteOrderQty" to order.executedQuote.toDouble(), "executedQty" to order.executedQuantity.toDouble(),
        "cummulativeQuoteQty" to order.executedQuote.toPlainString(), "createTime" to order.time, "updateTime" to order.time, "cancelTime" to 0,
        "executedPrice" to (if (order.executedQuantity.signum() > 0) order.executedQuote.divide(order.executedQuantity, 8, RoundingMode.HALF_UP).toDouble() else 0.0),
        "institutionId" to institutionId, "traderEmail" to user.email, "traderId" to user.userId.toLong(), "traderName" to user.displayName,
        "walletId" to wallet.walletId.toLong(), "walletName" to wallet.walletName
    )
}
