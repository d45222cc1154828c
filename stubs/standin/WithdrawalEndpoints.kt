// Stand-in for the custody server's endpoints that send coins out of a wallet
// (wallet/api/v1/wallet/withdrawal/walletList, v2/wallet/withdrawal/fee(_shared) and request): the
// wallets a coin can be sent from with the company's whitelisted addresses for it, the network fee,
// and the request itself, which after its CRYPTO_WITHDRAW_REQUEST check freezes the amount as a
// withdrawal in progress and raises the withdrawal request that the company's approvers decide on.
package standin

import java.math.BigDecimal
import standin.StandInServer.ApiError
import standin.StandInServer.Call

object WithdrawalEndpoints {

    private const val WALLET = "ltu/capi/custody/wallet/api/"

    /** The roles that may ask for a withdrawal. */
    private val SEND_ROLES = setOf("creator", "admin", "approver", "spender")

    fun register(server: StandInServer) {
        val state = server.state
        server.route(WALLET + "v1/wallet/withdrawal/walletList") { call ->
            val user = state.signedIn(call)
            val institutionId = call.require("institutionId")
            val role = state.roleIn(user, institutionId)
            val symbol = call.require("symbol")
            val wallets = state.wallets.filter { it.institutionId == institutionId }
            wallets.filter { it.balances.containsKey(symbol) }.map { wallet ->
                mapOf(
                    "walletId" to wallet.walletId, "walletName" to wallet.walletName, "role" to role,
                    "eachWithdrawalLimit" to null, "withdrawLimit" to null, "amountScale" to 8,
                    "amount" to wallet.balances.getValue(symbol), "type" to if (wallet.shared) 20 else 10,
                    "networkList" to networks(state, wallet, symbol),
                    "toWalletList" to wallets.filter { it !== wallet }.map { to ->
                        mapOf(
                            "walletId" to to.walletId, "walletName" to to.walletName, "institutionId" to institutionId,
                            "type" to if (to.shared) "20" else "10", "amount" to (to.balances[symbol] ?: "0"),
                            "availableAmount" to available(state, to, symbol), "amountScale" to 8
                        )
                    }
                )
            }
        }
        server.route(WALLET + "v2/wallet/withdrawal/fee") { call -> fee(state, call, call.require("asset")) }
        server.route(WALLET + "v2/wallet/withdrawal/fee_shared") { call -> fee(state, call, call.require("symbol")) }
        server.route(WALLET + "v2/wallet/withdrawal/request") { call -> request(state, call) }
    }

    /** The coin's network in the wallet, with what it holds there and the company's addresses on it. */
    private fun networks(state: StandInState, wallet: StandInState.Wallet, symbol: String): List<Map<String, Any?>> {
        val coin = StandInState.COINS.getValue(symbol)
        return listOf(
            mapOf(
                "id" to "$symbol-${coin.network}", "network" to coin.network, "networkFullName" to coin.network,
                "fullName" to coin.fullName, "protocol" to coin.network, "nativeCoin" to coin.network,
                "congested" to state.coinAccess(wallet.walletId, symbol, coin.network).congested,
                "amount" to wallet.balances.getValue(symbol), "availableAmount" to available(state, wallet, symbol),
                "amountScale" to 8, "minimum" to "0",
                "whiteList" to state.whitelistAddresses
                    .filter { it.institutionId == wallet.institutionId && it.symbol == symbol && it.network == coin.network }
                    .map {
                        mapOf(
                            "id" to it.whitelistId, "address" to it.address, "asset" to it.symbol, "symbol" to it.symbol,
                            "network" to it.network, "label" to it.label, "tag" to it.tag, "memo" to null
                        )
                    }
            )
        )
    }

    private fun available(state: StandInState, wallet: StandInState.Wallet, symbol: String): String =
        (BigDecimal(wallet.balances[symbol] ?: "0") - state.frozen(wallet.walletId, symbol)).toPlainString()

    /** The wallet named by walletId, in a company the caller works in, with the caller's role. */
    private fun walletOf(state: StandInState, call: Call): Pair<StandInState.Wallet, String> {
        val user = state.signedIn(call)
        val wallet = state.wallets.firstOrNull { it.walletId == call.require("walletId") }
            ?: throw ApiError("400001", "No such wallet")
        return wallet to state.roleIn(user, wallet.institutionId)
    }

    /**
     * What sending the coin on the network costs, paid in the network's own coin from the wallet.
     * The quote takes a moment, as the server's does: the send screen asks for it as soon as the
     * wallet list is in, and an instant answer would overtake that list on its way to the screen.
     */
    private fun fee(state: StandInState, call: Call, symbol: String): Map<String, Any> {
        call.delayMs = 300
        val (wallet, _) = walletOf(state, call)
        val network = call.require("network")
        val fee = StandInState.NETWORK_FEES[network] ?: throw ApiError("400002", "Unknown network $network")
        return mapOf(
            "amount" to "0", "asset" to symbol, "network" to network, "feeAmount" to fee, "feeCoin" to network, "feeScale" to 8,
            "nativeCoinBalance" to available(state, wallet, network), "nativeCoinScale" to 8, "willGet" to "0"
        )
    }

    /**
     * A withdrawal to a whitelisted address of the company (whitelistId) or to another of its
     * wallets (targetWalletId), of no more than the wallet has free of the coin.
     */
    private fun request(state: StandInState, call: Call): Map<String, Any> {
        val (wallet, role) = walletOf(state, call)
        val user = state.signedIn(call)
        if (role !in SEND_ROLES) throw ApiError("300004", "Your role may not send coins")
        val symbol = call.require("symbol")
        val coin = StandInState.COINS[symbol] ?: throw ApiError("400002", "Unknown coin $symbol")
        if (!state.coinAccess(wallet.walletId, symbol, coin.network).canWithdraw) throw ApiError("400006", "This wallet may not send $symbol")
        val amount = call.require("amount").toBigDecimalOrNull()?.takeIf { it.signum() > 0 }
            ?: throw ApiError("100002", "The amount must be more than 0")
        if (amount > BigDecimal(available(state, wallet, symbol))) throw ApiError("400005", "The amount is more than the wallet has")
        val target = call.param("targetWalletId")
        val (toAddress, label) = if (target != null) {
            val to = state.wallets.firstOrNull { it.walletId == target && it.institutionId == wallet.institutionId && it !== wallet }
                ?: throw ApiError("400001", "No such wallet")
            (state.depositAddresses.firstOrNull { it.walletId == to.walletId && it.symbol == symbol }?.address ?: "") to to.walletName
        } else {
            val entry = state.whitelistAddresses.firstOrNull {
                it.whitelistId == call.require("whitelistId") && it.institutionId == wallet.institutionId && it.symbol == symbol
            } ?: throw ApiError("400003", "No such whitelisted address")
            entry.address to entry.label
        }
        state.checkTwofa(call, "CRYPTO_WITHDRAW_REQUEST")
        val withdrawId = ((state.transfers.mapNotNull { it.withdrawId.toLongOrNull() } + state.approvals.map { it.approvalId.toLong() })
            .maxOrNull()!! + 1).toString()
        val transfer = StandInState.Transfer(wallet.walletId, symbol, 30, 55, amount.toPlainString(), "PROCESSING", System.currentTimeMillis(), withdrawId)
        state.transfers += transfer
        val approval = state.raiseApproval(
            user, wallet.institutionId, "withdrawal",
            mutableMapOf("id" to withdrawId, "symbol" to symbol, "status" to "approving", "amount" to transfer.amount, "amountScale" to "8")
        )
        state.withdrawals += StandInState.Withdrawal(
            withdrawId, approval.approvalId, user.userId, toAddress, label, StandInState.NETWORK_FEES.getValue(coin.network), target
        )
        return mapOf("withdrawalId" to withdrawId)
    }
}
