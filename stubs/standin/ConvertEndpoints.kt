// Stand-in for the custody server's convert endpoints (convert/api/v1/otc/convert): a wallet's
// coins, limits and fee for a pair, quotes at StandInState's USD prices, and convert orders, each
// the content of a "convert" approval in StandInState.approvals. An order is placed after an
// INITIATE_CONVERT check and waits for the company's approvers; once approved its initiator
// confirms it at a fresh quote, which moves the wallet's coins, or cancels it.
package standin

import java.math.BigDecimal
import java.util.UUID
import standin.StandInServer.ApiError
import standin.StandInServer.Call

object ConvertEndpoints {

    private const val CONVERT = "ltu/capi/custody/convert/api/v1/otc/convert/"

    /** The roles that may place a convert order; others are refused with 403. */
    private val TRADING_ROLES = setOf("creator", "admin", "trader")

    /** The roles that approve the company's requests. */
    private val APPROVING_ROLES = setOf("creator", "admin", "approver")

    fun register(server: StandInServer) {
        val state = server.state
        server.route(CONVERT + "price/config/query") { call ->
            val (wallet, role) = walletOf(state, call)
            val held = wallet.balances.filter { BigDecimal(it.value).signum() > 0 }.keys
            val from = call.param("fromAssetId")?.takeIf { it in StandInState.COINS } ?: held.firstOrNull() ?: StandInState.COINS.keys.first()
            val to = call.param("toAssetId")?.takeIf { it in StandInState.COINS && it != from } ?: StandInState.COINS.keys.first { it != from }
            val user = state.signedIn(call)
            mapOf(
                "fromAsset" to asset(from, available(state, wallet, from)), "toAsset" to asset(to, available(state, wallet, to)),
                "fee" to mapOf("id" to to, "amount" to StandInState.CONVERT_FEES.getValue(to), "symbol" to to,
                    "network" to StandInState.COINS.getValue(to).network, "protocol" to StandInState.COINS.getValue(to).network, "scale" to 8),
                // The user's own orders in this wallet that wait for their price confirmation.
                "needConfirms" to state.approvals.filter {
                    it.type == "convert" && it.initiatorId == user.userId && walletIdOf(it) == wallet.walletId &&
                        it.content["convertStatus"] == "trade_confirming"
                }.map { it.content["orderNumber"] },
                "canConvert" to (!wallet.shared && role in TRADING_ROLES)
            )
        }
        server.route(CONVERT + "price/query") { call ->
            val (wallet, _) = walletOf(state, call)
            val from = coin(call.require("fromAssetId"))
            val to = coin(call.require("toAssetId"))
            if (from == to) throw ApiError("100002", "Pick two different coins")
            val fromAmount = call.param("fromAmount")?.takeIf { it.isNotEmpty() } ?: state.convertAmount(call.require("toAmount"), to, from)
            quote(state, wallet.walletId, from, to, fromAmount)
        }
        server.route(CONVERT + "order/submit") { call ->
            val (wallet, role) = walletOf(state, call)
            val user = state.signedIn(call)
            if (role !in TRADING_ROLES) throw ApiError("403", "You have no permission to convert")
            val quote = state.convertQuotes[call.require("queryPriceNo")]
                ?: throw ApiError("600001", "The price has expired, please refresh it")
            if (quote.walletId != wallet.walletId || quote.fromSymbol != call.require("fromAssetId") || quote.toSymbol != call.require("toAssetId")) {
                throw ApiError("600002", "The order does not match its price")
            }
            val (min, max) = StandInState.CONVERT_LIMITS.getValue(quote.fromSymbol)
            val amount = BigDecimal(call.require("fromAmount"))
            if (amount < BigDecimal(min) || amount > BigDecimal(max)) throw ApiError("600003", "The amount is out of the limits")
            if (amount > BigDecimal(available(state, wallet, quote.fromSymbol))) throw ApiError("600004", "Insufficient balance")
            state.checkTwofa(call, "INITIATE_CONVERT")
            val institution = state.institutions.single { it.institutionId == wallet.institutionId }
            val approvers = state.members(institution.institutionId)
                .filter { (userId, memberRole) -> userId != user.userId && memberRole in APPROVING_ROLES }
                .map { (userId, memberRole) -> StandInState.ApprovalDecision(userId, memberRole) }
            if (approvers.isEmpty()) throw ApiError("600005", "No one in the company can approve this order")
            val orderNumber = nextId(state)
            val approvalId = ((state.approvals.maxOfOrNull { it.approvalId.toLong() } ?: 50000L) + 1).toString()
            // The slippage comes as a rate (0.005); the order shows it as a percentage.
            val slippage = (BigDecimal(call.param("slippageTolerance") ?: "0") * BigDecimal(100)).stripTrailingZeros().toPlainString()
            state.approvals += StandInState.Approval(
                approvalId, institution.institutionId, "convert", "processing", user.userId, role, approvers,
                minOf(institution.masRequired, approvers.size), System.currentTimeMillis(),
                state.convertContent(orderNumber, wallet, quote.fromSymbol, quote.toSymbol, quote.fromAmount, slippage, quote.queryPriceNo)
            )
            state.convertQuotes.remove(quote.queryPriceNo)
            mapOf("convertId" to orderNumber, "orderViewId" to orderNumber, "approveId" to approvalId)
        }
        server.route(CONVERT + "price/refresh") { call ->
            val approval = orderOf(state, call)
            @Suppress("UNCHECKED_CAST")
            val from = approval.content["fromAsset"] as Map<String, Any?>
            @Suppress("UNCHECKED_CAST")
            val to = approval.content["toAsset"] as Map<String, Any?>
            quote(state, walletIdOf(approval), from["symbol"] as String, to["symbol"] as String, from["amount"] as String)
                .also { approval.content["queryPriceNo"] = it["queryPriceNo"] }
        }
        server.route(CONVERT + "price/confirm") { call ->
            val approval = confirmable(state, call)
            // The price the order was last refreshed at stands for it when the screen sends none it knows.
            val quote = (state.convertQuotes.remove(call.param("queryPriceNo")) ?: state.convertQuotes.remove(approval.content["queryPriceNo"]))
                ?: throw ApiError("600001", "The price has expired, please refresh it")
            @Suppress("UNCHECKED_CAST")
            val from = approval.content["fromAsset"] as Map<String, Any?>
            if (quote.walletId != walletIdOf(approval) || quote.fromSymbol != from["symbol"]) throw ApiError("600002", "The order does not match its price")
            state.completeConvert(approval)
            emptyMap<String, Any>()
        }
        server.route(CONVERT + "order/cancel") { call ->
            val approval = confirmable(state, call)
            approval.content["convertStatus"] = "trade_canceled"
            approval.actionTime = System.currentTimeMillis()
            emptyMap<String, Any>()
        }
        server.route(CONVERT + "coin/from") { call ->
            val (wallet, _) = walletOf(state, call)
            WalletEndpoints.coins(state, wallet)
        }
        server.route(CONVERT + "coin/to") { call ->
            state.signedIn(call)
            val symbol = call.param("coinSymbol")
            StandInState.COINS.filterKeys { it != symbol }.map { (symbol, coin) ->
                mapOf(
                    "id" to symbol, "network" to coin.network, "symbol" to symbol, "fullName" to coin.fullName,
                    "networkFullName" to coin.network, "protocol" to coin.network, "amount" to "0", "amountScale" to 8,
                    "iconUrl" to "", "asset" to symbol, "assetScale" to 8, "networks" to emptyList<Any>()
                )
            }
        }
        server.route(CONVERT + "history") { call ->
            val user = state.signedIn(call)
            val institutionId = call.require("institutionId")
            state.roleIn(user, institutionId)
            val walletId = call.param("walletId")
            val status = call.param("status")
            val all = state.approvals.filter {
                it.type == "convert" && it.institutionId == institutionId && (walletId == null || walletIdOf(it) == walletId) &&
                    (status == null || statusGroup(it.content["convertStatus"] as String) == status)
            }.sortedByDescending { it.createdAt }
            val from = call.param("cursor")?.toIntOrNull() ?: 0
            val limit = call.param("limit")?.toIntOrNull() ?: 20
            val page = all.drop(from).take(limit)
            val more = from + page.size < all.size
            mapOf("cursor" to if (more) (from + page.size).toString() else null, "hasMore" to more, "total" to all.size,
                "data" to page.map { approval ->
                    mapOf(
                        "approvalId" to approval.approvalId, "initiator" to state.users.single { it.userId == approval.initiatorId }.displayName,
                        "initiateTime" to approval.createdAt, "convertStatus" to approval.content["convertStatus"],
                        "fromAsset" to approval.content["fromAsset"], "toAsset" to approval.content["toAsset"],
                        "tradingWallet" to approval.content["tradingWallet"]
                    )
                })
        }
    }

    /** The history's filter groups an order's status: done, ended without trading, or still on its way. */
    private fun statusGroup(convertStatus: String): String = when {
        convertStatus == "receiving_success" -> "completed"
        convertStatus.startsWith("approval_") && convertStatus != "approval_processing" && convertStatus != "approval_approved" -> "failed"
        convertStatus.endsWith("_failed") || convertStatus.endsWith("_canceled") || convertStatus.endsWith("_rejected") -> "failed"
        else -> "processing"
    }

    /** A quote for selling fromAmount of from, good for one order. */
    private fun quote(state: StandInState, walletId: String, from: String, to: String, fromAmount: String): Map<String, Any> {
        val price = state.convertPrice(from, to)
        val toAmount = state.convertAmount(fromAmount, from, to)
        val quote = StandInState.ConvertQuote(UUID.randomUUID().toString(), walletId, from, to, fromAmount, toAmount)
        state.convertQuotes[quote.queryPriceNo] = quote
        fun side(symbol: String, amount: String) = mapOf(
            "amount" to amount, "id" to symbol, "amountScale" to "8", "symbol" to symbol,
            "network" to StandInState.COINS.getValue(symbol).network, "protocol" to StandInState.COINS.getValue(symbol).network, "iconUrl" to ""
        )
        return mapOf(
            "fromAsset" to side(from, fromAmount), "toAsset" to side(to, toAmount),
            "price" to price.toPlainString(), "priceScale" to 8, "queryPriceNo" to quote.queryPriceNo,
            "reversePrice" to state.convertPrice(to, from).toPlainString(), "reversePriceScale" to 8
        )
    }

    /** One side of a pair as the convert screen reads it: what the wallet has and the order limits. */
    private fun asset(symbol: String, amount: String): Map<String, Any> {
        val (min, max) = StandInState.CONVERT_LIMITS.getValue(symbol)
        val coin = StandInState.COINS.getValue(symbol)
        return mapOf(
            "id" to symbol, "amount" to amount, "symbol" to symbol, "network" to coin.network, "protocol" to coin.network,
            "amountScale" to 8, "iconUrl" to "", "convertMinAmount" to min, "convertMaxAmount" to max,
            "minAmountScale" to 8, "maxAmountScale" to 8
        )
    }

    private fun available(state: StandInState, wallet: StandInState.Wallet, symbol: String): String =
        (BigDecimal(wallet.balances[symbol] ?: "0") - state.frozen(wallet.walletId, symbol)).stripTrailingZeros().toPlainString()

    private fun coin(id: String): String = id.takeIf { it in StandInState.COINS } ?: throw ApiError("100002", "Unknown coin $id")

    private fun walletOf(state: StandInState, call: Call): Pair<StandInState.Wallet, String> {
        val user = state.signedIn(call)
        val wallet = state.wallets.firstOrNull { it.walletId == call.require("walletId") } ?: throw ApiError("400001", "No such wallet")
        return wallet to state.roleIn(user, wallet.institutionId)
    }

    @Suppress("UNCHECKED_CAST")
    private fun walletIdOf(approval: StandInState.Approval): String = (approval.content["tradingWallet"] as Map<String, Any?>)["id"] as String

    /** The convert order named by orderViewId, among the approvals the user takes part in. */
    private fun orderOf(state: StandInState, call: Call): StandInState.Approval {
        val user = state.signedIn(call)
        return state.approvalsOf(user).firstOrNull { it.type == "convert" && it.content["orderNumber"] == call.require("orderViewId") }
            ?: throw ApiError("600006", "No such convert order")
    }

    /** An order only its initiator may confirm or cancel, and only while it waits for that. */
    private fun confirmable(state: StandInState, call: Call): StandInState.Approval {
        val approval = orderOf(state, call)
        if (approval.initiatorId != state.signedIn(call).userId) throw ApiError("600007", "Only the initiator can confirm or cancel this order")
        if (approval.content["convertStatus"] != "trade_confirming") throw ApiError("600008", "This order is not waiting for confirmation")
        return approval
    }

    private fun nextId(state: StandInState): String =
        ((state.approvals.filter { it.type == "convert" }.maxOfOrNull { (it.content["orderNumber"] as String).toLong() } ?: 70200L) + 1).toString()
}
