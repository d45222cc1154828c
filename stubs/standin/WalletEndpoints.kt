// Stand-in for the custody server's wallet endpoints (wallet/api) and the main screen's counters:
// wallets and coin balances come from StandInState, valued in USD at its prices; wallets are
// created (after a two-factor check) and renamed there too.
package standin

import java.math.BigDecimal
import java.math.RoundingMode
import standin.StandInServer.ApiError
import standin.StandInServer.Call

object WalletEndpoints {

    private const val WALLET = "ltu/capi/custody/wallet/api/"

    fun register(server: StandInServer) {
        val state = server.state
        server.route(WALLET + "v1/institution/walletList") { call ->
            val user = state.signedIn(call)
            val role = state.roleIn(user, call.require("institutionId"))
            state.wallets.filter { it.institutionId == call.param("institutionId") }.map { walletSummary(state, it, role) }
        }
        server.route(WALLET + "v1/wallet") { call ->
            if (call.request.method == "POST") return@route createWallet(state, call)
            val (wallet, role) = walletOf(state, call)
            val institution = state.institutions.first { it.institutionId == wallet.institutionId }
            walletSummary(state, wallet, role) + mapOf("coinList" to coins(state, wallet), "numberOfApprovals" to institution.masRequired)
        }
        server.route(WALLET + "v1/wallet/setting") { call ->
            val (wallet, _) = walletOf(state, call)
            if (wallet.institutionId != call.require("institutionId")) throw ApiError("400001", "No such wallet")
            wallet.walletName = walletName(state, call, wallet.institutionId, wallet)
            emptyMap<String, Any>()
        }
        server.route(WALLET + "v2/wallet/assetList") { call ->
            val (wallet, _) = walletOf(state, call)
            val search = call.param("searchWord")?.lowercase().orEmpty()
            val hideZero = call.param("hideZero") == "1"
            val all = coins(state, wallet).filter { coin ->
                (search.isEmpty() || coin["symbol"].toString().lowercase().contains(search) ||
                    coin["fullName"].toString().lowercase().contains(search)) &&
                    !(hideZero && BigDecimal(coin["amount"].toString()).signum() == 0)
            }
            val from = call.param("cursor")?.toIntOrNull() ?: 0
            val limit = call.param("limit")?.toIntOrNull() ?: 50
            val page = all.drop(from).take(limit)
            mapOf("cursor" to (from + page.size), "data" to page, "hasMore" to (from + page.size < all.size), "total" to all.size)
        }
        server.route(WALLET + "v1/institution/userProfile") { call ->
            val user = state.signedIn(call)
            val institutionId = call.require("institutionId")
            state.roleIn(user, institutionId)
            val institution = state.institutions.first { it.institutionId == institutionId }
            mapOf(
                "currency" to "USD", "currencySymbol" to "$", "eachWithdrawalLimit" to institution.eachWithdrawalLimit.toString(),
                "walletCount" to state.wallets.count { it.institutionId == institutionId },
                "whitelistCount" to state.whitelistAddresses.count { it.institutionId == institutionId }
            )
        }
        server.route("ltu/capi/custody/user/api/v1/institution/profile") { call ->
            val user = state.signedIn(call)
            val institutionId = call.require("institutionId")
            state.roleIn(user, institutionId)
            val institution = state.institutions.first { it.institutionId == institutionId }
            val members = 1 + state.invitations.count { it.institutionId == institutionId && it.status == "accepted" }
            mapOf(
                "insitutionName" to institution.legalEntityName, "institutionId" to institutionId,
                "masRequired" to institution.masRequired, "masTotal" to institution.masApprovers.size, "userNum" to members
            )
        }
    }

    /**
     * A new wallet of the company, empty, once the codes of a CREATE_WALLET check pass; its type is
     * 10 (custody) or 20 (shared).
     */
    private fun createWallet(state: StandInState, call: Call): Map<String, Any> {
        val user = state.signedIn(call)
        val institutionId = call.require("institutionId")
        state.roleIn(user, institutionId)
        val name = walletName(state, call, institutionId, null)
        val type = call.require("type")
        if (type != "10" && type != "20") throw ApiError("100002", "Unknown wallet type")
        state.checkTwofa(call, "CREATE_WALLET")
        val id = ((state.wallets.maxOfOrNull { it.walletId.toLong() } ?: 40000L) + 1).toString()
        state.wallets += StandInState.Wallet(id, institutionId, name, type == "20", mutableMapOf())
        return emptyMap()
    }

    /** The name sent for a wallet: given, at most 20 characters, and not another wallet's of the company. */
    private fun walletName(state: StandInState, call: Call, institutionId: String, self: StandInState.Wallet?): String {
        val name = call.require("walletName").trim()
        if (name.length > 20) throw ApiError("100002", "The wallet name is too long")
        if (state.wallets.any { it !== self && it.institutionId == institutionId && it.walletName == name }) {
            throw ApiError("400002", "A wallet with this name already exists")
        }
        return name
    }

    /** The wallet named by walletId, in a company the caller works in, with the caller's role. */
    private fun walletOf(state: StandInState, call: Call): Pair<StandInState.Wallet, String> {
        val user = state.signedIn(call)
        val wallet = state.wallets.firstOrNull { it.walletId == call.require("walletId") }
            ?: throw ApiError("400001", "No such wallet")
        return wallet to state.roleIn(user, wallet.institutionId)
    }

    private fun walletSummary(state: StandInState, wallet: StandInState.Wallet, role: String) = mapOf(
        "id" to wallet.walletId, "userRole" to role, "walletName" to wallet.walletName,
        "totalBalance" to wallet.balances.entries.fold(BigDecimal.ZERO) { sum, (symbol, amount) ->
            sum + BigDecimal(amount) * state.usdPrice(symbol)
        }.setScale(2, RoundingMode.DOWN).toPlainString(),
        "totalBalanceScale" to 2, "currency" to "USD", "currencySymbol" to "$",
        // The company's approvers are its creator and its members with the approver role, as its member list says.
        "masApprover" to (role == "creator" || role == "approver"),
        "type" to if (wallet.shared) 20 else 10
    )

    fun coins(state: StandInState, wallet: StandInState.Wallet) = wallet.balances.map { (symbol, amount) ->
        val coin = StandInState.COINS.getValue(symbol)
        val access = state.coinAccess(wallet.walletId, symbol, coin.network)
        mapOf(
            "id" to symbol, "network" to coin.network, "symbol" to symbol, "fullName" to coin.fullName,
            "networkFullName" to coin.network, "protocol" to coin.network, "amount" to amount, "amountScale" to 8,
            "iconUrl" to "", "available" to (BigDecimal(amount) - state.frozen(wallet.walletId, symbol)).toPlainString(),
            "frozen" to state.frozen(wallet.walletId, symbol).toPlainString(), "asset" to symbol, "assetScale" to 8,
            "balanceAmount" to (BigDecimal(amount) * state.usdPrice(symbol)).setScale(2, RoundingMode.DOWN).toPlainString(),
            "balanceScale" to 2, "currency" to "USD", "currencySymbol" to "$", "congested" to access.congested,
            "canDeposit" to access.canDeposit, "canWithdraw" to access.canWithdraw, "needMemo" to false, "isNative" to true, "networks" to networks(state, wallet, symbol)
        )
    }

    /**
     * The networks the wallet takes the coin on: those of its deposit addresses for it (a memo
     * there means the network needs one), or else the coin's own network.
     */
    private fun networks(state: StandInState, wallet: StandInState.Wallet, symbol: String) =
        (state.depositAddresses.filter { it.walletId == wallet.walletId && it.symbol == symbol }.map { it.network to (it.memo != null) }
            .ifEmpty { listOf(StandInState.COINS.getValue(symbol).network to false) }).distinct().map { (network, memo) ->
            val access = state.coinAccess(wallet.walletId, symbol, network)
            mapOf(
                "networkName" to network, "networkFullName" to network, "protocol" to network,
                "canDeposit" to access.canDeposit, "canWithdraw" to access.canWithdraw, "needMemo" to memo
            )
        }
}
