// Stand-in for the custody server's endpoints behind one asset's screen: the coin's balance in a
// wallet (split into available and frozen by the withdrawals still in progress) and its transfer
// history, from StandInState's wallets and transfers (a DApp's transactions from its approvals).
package standin

import java.math.BigDecimal
import java.math.RoundingMode
import standin.StandInServer.ApiError
import standin.StandInServer.Call

object AssetEndpoints {

    private const val WALLET = "ltu/capi/custody/wallet/api/"

    fun register(server: StandInServer) {
        val state = server.state
        server.route(WALLET + "v1/wallet/asset") { call ->
            val wallet = walletOf(state, call)
            val symbol = call.require("coinId")
            val amount = BigDecimal(wallet.balances[symbol] ?: throw ApiError("400002", "No such coin in this wallet"))
            val available = (amount - state.frozen(wallet.walletId, symbol)).toPlainString()
            mapOf(
                "id" to symbol, "symbol" to symbol, "amount" to amount.toPlainString(), "amountScale" to 8,
                "available" to available, "availableBalance" to available,
                "frozen" to state.frozen(wallet.walletId, symbol).toPlainString(),
                "balanceAmount" to (amount * state.usdPrice(symbol)).setScale(2, RoundingMode.DOWN).toPlainString(),
                "balanceScale" to 2, "currency" to "USD", "currencySymbol" to "$", "minimumWithdrawal" to "0"
            )
        }
        server.route(WALLET + "v1/wallet/transactionHistory") { call -> history(state, call) }
        server.route(WALLET + "v1/wallet/sharedTransactionHistory") { call -> history(state, call) }
        // Transfers made through connected DApps (tab 40): the wallet's DApp transaction requests.
        server.route("ltu/capi/custody/defi/api/v1/walletConnect/transactionHistory") { call -> history(state, call, dappTransfers(state)) }
    }

    /** Each DApp transaction request as a transfer of direction and type 40, done once approved. */
    @Suppress("UNCHECKED_CAST")
    private fun dappTransfers(state: StandInState) = state.approvals.filter { it.type == "defi" }.map {
        val status = when (it.status) { "processing" -> "PROCESSING"; "approved" -> "COMPLETED"; else -> it.status.uppercase() }
        StandInState.Transfer((it.content["walletInfo"] as Map<String, Any?>)["id"] as String,
            (it.content["coinInfo"] as Map<String, Any?>)["symbol"] as String, 40, 40, it.content["amount"] as String, status, it.createdAt)
    }

    private fun walletOf(state: StandInState, call: Call): StandInState.Wallet {
        val user = state.signedIn(call)
        val wallet = state.wallets.firstOrNull { it.walletId == call.require("walletId") }
            ?: throw ApiError("400001", "No such wallet")
        state.roleIn(user, wallet.institutionId)
        return wallet
    }

    /**
     * One page (pageIndex from 0, as the app asks first) of the wallet's transfers of the coin in
     * the direction asked, newest first; type, when sent, narrows them to that kind, and a network
     * other than the coin's finds none.
     */
    private fun history(state: StandInState, call: Call, transfers: List<StandInState.Transfer> = state.transfers): Map<String, Any> {
        val wallet = walletOf(state, call)
        val symbol = call.require("symbol")
        val direction = call.require("direction").toInt()
        val type = call.param("type")?.toInt()
        val network = call.param("network")
        val all = transfers.filter {
            it.walletId == wallet.walletId && it.symbol == symbol && it.direction == direction &&
                (type == null || it.type == type) &&
                (network.isNullOrEmpty() || StandInState.COINS[symbol]?.network == network)
        }.sortedByDescending { it.ts }
        val pageIndex = call.param("pageIndex")?.toIntOrNull() ?: 0
        val pageLimit = call.param("pageLimit")?.toIntOrNull() ?: 20
        val page = all.drop(pageIndex * pageLimit).take(pageLimit)
        return mapOf(
            "list" to page.map {
                mapOf(
                    "amount" to it.amount, "amountScale" to 8, "hasApproved" to true, "direction" to it.direction,
                    "status" to it.status, "statusDesc" to it.status.lowercase().replaceFirstChar { c -> c.uppercase() },
                    "ts" to it.ts, "withdrawId" to it.withdrawId, "type" to it.type
                )
            },
            "hasMore" to ((pageIndex + 1) * pageLimit < all.size), "pageIndex" to pageIndex, "pageLimit" to pageLimit,
            "totalCount" to all.size, "totalPage" to (all.size + pageLimit - 1) / pageLimit
        )
    }
}
