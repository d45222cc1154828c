// Stand-in for the custody server's mirror and settle endpoints (collateralized/api): exchange
// accounts bound by UID to a company's wallet, the coins they may mirror into it, what each has
// mirrored and not settled yet, and the history of both, from StandInState's boundAccounts and
// mirrorRecords. A mirror adds the coin to the wallet; a settle from the custody wallet takes it
// back out of the wallet with its network fee, one from the exchange account out of what the
// account holds there.
package standin

import java.math.BigDecimal
import java.math.RoundingMode
import standin.StandInServer.ApiError
import standin.StandInServer.Call

/**
 * Each route finds the signed-in user and checks their role in the company that owns the wallet or
 * bound account, then reads or changes StandInState in place. A mirror and a settle each change
 * the balance they draw on, the account's borrowed total and the record list together, so these
 * stay in step. An account has to be bound through thirdUid before any route that takes a bindId
 * can find it.
 */
object MirrorEndpoints {

    private const val COLLATERAL = "ltu/capi/custody/collateralized/api/"

    /** The least of each coin one mirror may take. */
    private val BORROW_MIN = mapOf("BTC" to "0.01", "ETH" to "0.5", "USDT" to "100")

    /** What moving each network's coins out of a wallet costs, in the network's own coin. */
    private val NETWORK_FEE = mapOf("BTC" to "0.0002", "ETH" to "0.002")

    fun register(server: StandInServer) {
        val state = server.state
        server.route(COLLATERAL + "v1/collateralized/bind/uidList") { call ->
            val user = state.signedIn(call)
            val institutionId = call.require("institutionId")
            state.roleIn(user, institutionId)
            state.boundAccounts.filter { it.institutionId == institutionId && (call.param("walletId") == null || it.walletId == call.param("walletId")) }
                .map { accountJson(state, it) }
        }
        server.route(COLLATERAL + "v1/collateralized/bind/thirdUid") { call ->
            val user = state.signedIn(call)
            val wallet = state.wallets.firstOrNull { it.walletId == call.require("walletId") } ?: throw ApiError("400001", "No such wallet")
            state.roleIn(user, wallet.institutionId)
            state.checkTwofa(call, "ADD_BINANCE_UID")
            val uid = call.require("thirdUid")
            if (state.boundAccounts.any { it.thirdUserId == uid && it.status == 1 }) throw ApiError("800001", "This UID is already bound")
            val account = StandInState.BoundAccount((80001 + state.boundAccounts.size).toString(), wallet.institutionId, wallet.walletId, uid)
            state.boundAccounts += account
            account.bindId.toLong()
        }
        server.route(COLLATERAL + "v1/collateralized/trade/config") { call ->
            state.signedIn(call)
            mapOf("canMirror" to state.mirrorAvailable)
        }
        // Every coin the account may mirror, with what it has mirrored and not settled.
        server.route(COLLATERAL + "v2/collateralized/coin/inBorrowList") { call ->
            val account = accountOf(state, call, call.require("bindId"))
            StandInState.COINS.keys.map { coinJson(it, account.borrowed[it] ?: "0") }
        }
        // The coins the wallet may mirror, with the wallet's balance of each.
        server.route(COLLATERAL + "v2/collateralized/coin/supportList") { call ->
            val user = state.signedIn(call)
            val wallet = state.wallets.firstOrNull { it.walletId == call.require("walletId") } ?: throw ApiError("400001", "No such wallet")
            state.roleIn(user, wallet.institutionId)
            StandInState.COINS.keys.map { coinJson(it, wallet.balances[it] ?: "0") }
        }
        server.route(COLLATERAL + "v1/collateralized/trade/historyRecord") { call ->
            // The coin screen names the account by its exchange UID.
            val bindId = call.require("bindId")
            val account = accountOf(state, call, state.boundAccounts.firstOrNull { it.thirdUserId == bindId }?.bindId ?: bindId)
            val type = call.param("type")?.toIntOrNull() ?: 0
            val all = state.mirrorRecords.filter { it.bindId == account.bindId && it.symbol == call.param("coinId") && (type == 0 || it.type == type) }
                .sortedByDescending { it.createTime }
            // The cursor counts pages from 1.
            val limit = call.param("limit")?.toIntOrNull() ?: 20
            val from = ((call.param("cursor")?.toIntOrNull() ?: 1) - 1) * limit
            val page = all.drop(from).take(limit)
            mapOf(
                "cursor" to (from / limit + 2).toString(), "hasMore" to (from + page.size < all.size), "total" to all.size,
                "data" to page.map {
                    mapOf(
                        "orderViewId" to it.orderId, "type" to it.type, "channel" to it.channel, "createTime" to it.createTime,
                        "amount" to it.amount, "amountScale" to 8, "coinId" to it.symbol, "orderSource" to 1, "status" to it.status
                    )
                }
            )
        }
        // The coin screen's fiat line: the amount at the coin's USD price, in the currency asked
        // for (US dollars unless one is named), at the state's rate.
        server.route("ltu/capi/custody/wallet/api/v1/wallet/fiatAmountConvert") { call ->
            state.signedIn(call)
            val symbol = call.require("coinId")
            val coin = StandInState.COINS[symbol] ?: throw ApiError("400002", "Unknown coin")
            val currency = state.fiatCurrencies.firstOrNull { it.symbol == (call.param("currency") ?: "USD") }
                ?: throw ApiError("400003", "Unknown currency")
            val value = BigDecimal(call.require("coinAmount")) * state.usdPrice(symbol) * BigDecimal(state.fiatUsdRates.getValue(currency.symbol))
            mapOf(
                "balanceAmount" to value.setScale(2, RoundingMode.DOWN).toPlainString(), "balanceScale" to 2, "coinId" to symbol,
                "currency" to currency.symbol, "currencySymbol" to currency.sign, "fullName" to coin.fullName, "network" to coin.network,
                "networkFullName" to StandInState.COINS.getValue(coin.network).fullName, "protocol" to if (coin.network != symbol) "ERC20" else "",
                "symbol" to symbol
            )
        }
        server.route(COLLATERAL + "v1/wallet/network/fee") { call ->
            val user = state.signedIn(call)
            val wallet = state.wallets.firstOrNull { it.walletId == call.require("walletId") } ?: throw ApiError("400001", "No such wallet")
            state.roleIn(user, wallet.institutionId)
            val network = call.require("network")
            val fee = NETWORK_FEE[network] ?: throw ApiError("800004", "Unknown network")
            mapOf(
                "fee" to fee, "bufferedFee" to fee, "feeCoin" to network, "feeScale" to 8,
                "nativeCoinBalance" to (wallet.balances[network] ?: "0"), "nativeCoinScale" to 8, "network" to network,
                "willGet" to call.param("amount").orEmpty()
            )
        }
        server.route(COLLATERAL + "v1/collateralized/trade/borrow") { call ->
            val account = accountOf(state, call, call.require("bindId"))
            state.checkTwofa(call, "BORROW_ASSET")
            val symbol = call.require("coinId")
            val amount = BigDecimal(call.require("borrowAmount"))
            val min = BigDecimal(BORROW_MIN[symbol] ?: throw ApiError("800002", "This coin can't be mirrored"))
            if (amount < min) throw ApiError("800003", "The least you can mirror is $min $symbol")
            val wallet = state.wallets.single { it.walletId == account.walletId }
            wallet.balances[symbol] = (BigDecimal(wallet.balances[symbol] ?: "0") + amount).toPlainString()
            account.borrowed[symbol] = (BigDecimal(account.borrowed[symbol] ?: "0") + amount).toPlainString()
            state.mirrorRecords += StandInState.MirrorRecord(newOrderId(state), account.bindId, symbol, 1, amount.toPlainString(), null, System.currentTimeMillis())
            emptyMap<String, Any>()
        }
        server.route(COLLATERAL + "v1/collateralized/trade/repay") { call ->
            val account = accountOf(state, call, call.require("bindId"))
            val channel = call.require("channel")
            state.checkTwofa(call, if (channel == "BINANCE_CUSTODY") "REPAY_FROM_CUSTODY" else "REPAY_FROM_BINANCE")
            val symbol = call.require("coinId")
            val amount = BigDecimal(call.require("repayAmount"))
            val owed = BigDecimal(account.borrowed[symbol] ?: "0")
            if (amount.signum() <= 0 || amount > owed) throw ApiError("800005", "Settle no more than the $owed $symbol mirrored")
            if (channel == "BINANCE_CUSTODY") {
                val wallet = state.wallets.single { it.walletId == account.walletId }
                val network = StandInState.COINS.getValue(symbol).network
                val fee = BigDecimal(NETWORK_FEE.getValue(network))
                val needed = if (network == symbol) amount + fee else amount
                if (BigDecimal(wallet.balances[symbol] ?: "0") - state.frozen(wallet.walletId, symbol) < needed) {
                    throw ApiError("800006", "The wallet holds too little $symbol")
                }
                state.debit(wallet.walletId, symbol, amount.toPlainString())
                state.debit(wallet.walletId, network, fee.toPlainString())
            } else {
                val held = BigDecimal(account.held[symbol] ?: "0")
                if (held < amount) throw ApiError("800007", "The exchange account holds too little $symbol")
                account.held[symbol] = (held - amount).toPlainString()
            }
            account.borrowed[symbol] = (owed - amount).toPlainString()
            state.mirrorRecords += StandInState.MirrorRecord(newOrderId(state), account.bindId, symbol, 2, amount.toPlainString(), channel, System.currentTimeMillis())
            true
        }
    }

    /** The bound account, which must be one of the signed-in user's companies. */
    private fun accountOf(state: StandInState, call: Call, bindId: String): StandInState.BoundAccount {
        val user = state.signedIn(call)
        val account = state.boundAccounts.firstOrNull { it.bindId == bindId } ?: throw ApiError("800000", "No such bound account")
        state.roleIn(user, account.institutionId)
        return account
    }

    private fun newOrderId(state: StandInState) = (81001 + state.mirrorRecords.size).toString()

    private fun accountJson(state: StandInState, account: StandInState.BoundAccount): Map<String, Any> = mapOf(
        "id" to account.bindId, "institutionId" to account.institutionId,
        "legalEntityName" to state.institutions.first { it.institutionId == account.institutionId }.legalEntityName,
        "status" to account.status, "walletId" to account.walletId,
        "walletName" to state.wallets.first { it.walletId == account.walletId }.walletName, "thirdUserId" to account.thirdUserId
    )

    private fun coinJson(symbol: String, amount: String): Map<String, Any?> {
        val coin = StandInState.COINS.getValue(symbol)
        return mapOf(
            "id" to symbol, "network" to coin.network, "symbol" to symbol, "fullName" to coin.fullName,
            "networkFullName" to StandInState.COINS.getValue(coin.network).fullName, "protocol" to if (coin.network != symbol) "ERC20" else "",
            "amount" to BigDecimal(amount).setScale(8, RoundingMode.DOWN).stripTrailingZeros().toPlainString(), "amountScale" to 8,
            "iconUrl" to "", "isMainCoin" to (coin.network == symbol), "assetToken" to symbol, "borrowMinLimit" to BORROW_MIN[symbol]
        )
    }
}
