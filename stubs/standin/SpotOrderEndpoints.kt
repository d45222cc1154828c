// Stand-in for a wallet's spot orders after they are placed: the custody server's open orders and
// order history, cancelling an order, the sync the app sends for each execution report it sees,
// the fills of the wallet and of one order, the wallet's spot assets, and the listen key that names
// the wallet's stream of execution reports on the exchange's websocket (with the exchange's
// keep-alive for it), from the spot orders and fills in StandInState.
package standin

import java.math.BigDecimal
import java.math.RoundingMode
import standin.StandInServer.ApiError
import standin.StandInServer.Call

/**
 * Every route reaches a wallet or order through the caller's role in its company before it reads
 * StandInState. A cancel changes the order and the pair's book, and it reports to both streams.
 * The listen key made for a wallet is the one the keep-alive route checks.
 */
object SpotOrderEndpoints {

    private const val SPOT = "ltu/capi/custody/zenvefen/api/"

    private val OPEN = listOf("NEW", "PARTIALLY_FILLED")

    fun register(server: StandInServer) {
        val state = server.state
        server.route(SPOT + "v1/zenvefen/order/user-order-list") { call ->
            val wallet = walletOf(state, call)
            val open = call.param("openOrder") != "false"
            val hideCancel = call.param("hideCancel") == "true"
            val orders = state.spotOrders.filter { it.walletId == wallet.walletId && (it.status in OPEN) == open }
                .filter { !(hideCancel && it.status == "CANCELED") }
                .sortedByDescending { it.time }
            val offset = call.param("offset")?.toIntOrNull() ?: 0
            val limit = call.param("limit")?.toIntOrNull() ?: 20
            mapOf("data" to orders.drop(offset).take(limit).map { orderBean(state, it) }, "total" to orders.size)
        }
        server.route(SPOT + "v1/zenvefen/order/cancel-order") { call -> cancel(state, call) }
        server.route(SPOT + "v1/zenvefen/order/sync-order") { call ->
            state.signedIn(call)
            val order = orderOf(state, call.require("clientOrderId"), call)
            if (order.status != call.require("orderStatus")) throw ApiError("400105", "The order is ${order.status}")
            order.orderId
        }
        server.route(SPOT + "v1/zenvefen/order/user-trade-list") { call ->
            val wallet = walletOf(state, call)
            val fills = state.spotFills.filter { it.walletId == wallet.walletId }.sortedByDescending { it.time }
            val cursor = call.param("cursor")?.toIntOrNull() ?: 0
            val limit = call.param("limit")?.toIntOrNull() ?: 20
            mapOf("data" to fills.drop(cursor).take(limit).map { fillBean(state, it) }, "total" to fills.size)
        }
        server.route(SPOT + "v1/zenvefen/order/order-trade-list") { call ->
            val order = orderOf(state, call.require("orderId"), call)
            state.spotFills.filter { it.orderId == order.orderId }.map { fillBean(state, it) }
        }
        server.route(SPOT + "v1/zenvefen/wallet/listen-key") { call ->
            val wallet = walletOf(state, call)
            state.listenKeys.getOrPut(wallet.walletId) { "lk" + java.util.UUID.randomUUID().toString().replace("-", "") }
        }
        // The exchange's keep-alive answers only PUT and extends the key's life. Here, any method
        // that names a known key gets an empty object back, so a request meant to create or close
        // a key returns the same result.
        server.route("api/v3/userDataStream") { call ->
            if (call.param("listenKey") !in state.listenKeys.values) throw ApiError("-1125", "This listenKey does not exist.", 400)
            StandInServer.Raw("{}")
        }
        server.route(SPOT + "v1/zenvefen/wallet/assets") { call ->
            val wallet = walletOf(state, call)
            wallet.balances.map { (symbol, amount) ->
                val coin = StandInState.COINS[symbol]
                val free = BigDecimal(amount) - state.spotLocked(wallet.walletId, symbol)
                mapOf(
                    "symbol" to symbol, "fullName" to (coin?.fullName ?: symbol), "iconUrl" to "", "amount" to amount,
                    "amountScale" to 8, "available" to free.stripTrailingZeros().toPlainString(),
                    "frozen" to (BigDecimal(amount) - free).stripTrailingZeros().toPlainString(),
                    "balanceAmount" to (BigDecimal(amount) * BigDecimal(coin?.usdPrice ?: "0")).setScale(2, RoundingMode.DOWN).toPlainString(),
                    "balanceScale" to 2, "currencySymbol" to "$"
                )
            }
        }
    }

    private fun walletOf(state: StandInState, call: Call): StandInState.Wallet {
        val user = state.signedIn(call)
        val wallet = state.wallets.firstOrNull { it.walletId == call.require("walletId") } ?: throw ApiError("400001", "No such wallet")
        state.roleIn(user, wallet.institutionId)
        return wallet
    }

    /** An order of a wallet of a company the caller belongs to. */
    private fun orderOf(state: StandInState, orderId: String, call: Call): StandInState.SpotOrder {
        val user = state.signedIn(call)
        val order = state.spotOrders.firstOrNull { it.orderId == orderId } ?: throw ApiError("400104", "No such order")
        state.roleIn(user, state.wallets.first { it.walletId == order.walletId }.institutionId)
        return order
    }

    /**
     * Cancels what is left of an open order: it leaves its pair's book, which the book's stream is
     * told, and the execution report goes to the wallet's listen-key stream.
     */
    private fun cancel(state: StandInState, call: Call): String {
        val order = orderOf(state, call.require("orderId"), call)
        if (order.status !in OPEN) throw ApiError("400105", "The order is ${order.status}")
        order.status = "CANCELED"
        val market = state.market(order.symbol)!!
        val left = order.quantity - order.executedQuantity
        if (order.type == "LIMIT" && left.signum() > 0) {
            val book = if (order.side == "BUY") market.bids else market.asks
            val rest = (book[order.price!!] ?: BigDecimal.ZERO) - left
            if (rest.signum() > 0) book[order.price] = rest else book.remove(order.price)
            MarketStream.publishBook(state, market, mapOf(order.price to ((order.side == "BUY") to rest.max(BigDecimal.ZERO))))
        }
        MarketStream.publishOrder(state, order, "CANCELED")
        return order.orderId
    }

    fun orderBean(state: StandInState, order: StandInState.SpotOrder): Map<String, Any?> {
        val market = state.market(order.symbol)!!
        val wallet = state.wallets.first { it.walletId == order.walletId }
        val user = state.users.first { it.userId == order.traderId }
        return SpotEndpoints.orderBean(order, market, wallet, user, wallet.institutionId)
    }

    private fun fillBean(state: StandInState, fill: StandInState.SpotFill): Map<String, Any?> {
        val market = state.market(fill.symbol)!!
        val wallet = state.wallets.first { it.walletId == fill.walletId }
        return mapOf(
            "baseAsset" to market.baseAsset, "quoteAsset" to market.quoteAsset, "symbol" to market.symbol,
            "commission" to fill.commission.toPlainString(), "commissionAsset" to fill.commissionAsset,
            "orderId" to fill.orderId.toLong(), "orderType" to fill.orderType, "price" to fill.price.toPlainString(),
            "quantity" to fill.quantity.toPlainString(), "quoteQty" to (fill.price * fill.quantity).stripTrailingZeros().toPlainString(),
            "role" to "TAKER", "side" to fill.side, "tradeId" to fill.tradeId, "tradeTime" to fill.time,
            "institutionId" to wallet.institutionId.toLong(), "walletId" to wallet.walletId.toLong(), "walletName" to wallet.walletName
        )
    }
}
