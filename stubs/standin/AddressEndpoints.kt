// Stand-in for the custody server's address endpoints (wallet/api): a wallet's deposit addresses by
// coin and network, and a company's address book of whitelisted withdrawal addresses, both from
// StandInState; deleting an entry removes it there, and adding one raises its whitelist approval.
package standin

import standin.StandInServer.ApiError
import standin.StandInServer.Call

object AddressEndpoints {

    private const val WALLET = "ltu/capi/custody/wallet/api/"

    /** The roles that may delete an address book entry (the others only read it). */
    private val DELETE_ROLES = setOf("creator", "admin")

    fun register(server: StandInServer) {
        val state = server.state
        // A qualified wallet has one address a network, whatever coin it receives there.
        server.route(WALLET + "v1/wallet/address") { call ->
            val walletId = walletOf(state, call)
            val network = call.require("network")
            state.depositAddresses.firstOrNull { it.walletId == walletId && it.network == network }?.address
                ?: throw ApiError("400002", "This wallet has no address on $network")
        }
        server.route(WALLET + "v1/wallet/deposit/address") { call ->
            val walletId = walletOf(state, call)
            val symbol = call.require("symbol")
            val network = call.require("network")
            val deposit = state.depositAddresses.firstOrNull { it.walletId == walletId && it.symbol == symbol && it.network == network }
                ?: throw ApiError("400002", "This wallet has no $symbol address on $network")
            mapOf("address" to deposit.address, "memo" to deposit.memo)
        }
        server.route(WALLET + "v2/institution/withdrawal/whitelist") { call -> addAddress(state, call) }
        server.route(WALLET + "v1/institution/withdrawal/whitelist") { call ->
            val user = state.signedIn(call)
            if (call.request.method == "DELETE") {
                val entry = state.whitelistAddresses.firstOrNull { it.whitelistId == call.require("whitelistId") }
                    ?: throw ApiError("400003", "No such address")
                if (state.roleIn(user, entry.institutionId) !in DELETE_ROLES) {
                    throw ApiError("300004", "Your role may not delete whitelisted addresses")
                }
                state.whitelistAddresses.remove(entry)
                return@route emptyMap<String, Any>()
            }
            val institutionId = call.require("institutionId")
            state.roleIn(user, institutionId)
            val all = state.whitelistAddresses.filter { it.institutionId == institutionId }
            // A page starts after the entry named by lastWhitelistId, or at the first one.
            val from = call.param("lastWhitelistId")?.let { last -> all.indexOfFirst { it.whitelistId == last } + 1 } ?: 0
            val limit = call.param("limit")?.toIntOrNull() ?: 100
            val page = all.drop(from).take(limit)
            mapOf(
                "cursor" to from + page.size, "hasMore" to (from + page.size < all.size), "total" to all.size,
                "data" to page.map {
                    mapOf(
                        "whitelistId" to it.whitelistId, "address" to it.address, "symbol" to it.symbol, "asset" to it.symbol,
                        "network" to it.network, "label" to it.label, "tag" to it.tag, "iconUrl" to "", "walletId" to null
                    )
                }
            )
        }
    }

    /** The roles that may ask for an address to be added to the address book. */
    private val ADD_ROLES = setOf("creator", "admin", "spender", "approver")

    /**
     * A new address for the address book, once the codes of an ADD_WHITELISTED_ADDRESS check pass:
     * it becomes a whitelist-address request that the company's approvers decide on.
     */
    private fun addAddress(state: StandInState, call: Call): Map<String, Any> {
        val user = state.signedIn(call)
        val institutionId = call.require("institutionId")
        if (state.roleIn(user, institutionId) !in ADD_ROLES) throw ApiError("300004", "Your role may not add whitelisted addresses")
        val symbol = call.require("symbol")
        val coin = StandInState.COINS[symbol] ?: throw ApiError("400002", "Unknown coin $symbol")
        val network = call.param("network").orEmpty().ifEmpty { coin.network }
        if (network != coin.network) throw ApiError("400002", "$symbol can't be sent on $network")
        val address = call.require("address").trim()
        val label = call.require("label").trim()
        if (address.isEmpty() || label.isEmpty()) throw ApiError("100002", "The address and its label are needed")
        state.checkTwofa(call, "ADD_WHITELISTED_ADDRESS")
        val approval = state.raiseApproval(
            user, institutionId, "add_whitelist",
            mutableMapOf(
                "address" to address, "asset" to (call.param("asset") ?: symbol), "iconUrl" to "", "institutionId" to institutionId,
                "label" to label, "network" to network, "symbol" to symbol, "memo" to call.param("memo")
            )
        )
        return mapOf("approvalId" to approval.approvalId)
    }

    /** The walletId asked about, once the caller is known to work in the wallet's company. */
    private fun walletOf(state: StandInState, call: Call): String {
        val user = state.signedIn(call)
        val wallet = state.wallets.firstOrNull { it.walletId == call.require("walletId") }
            ?: throw ApiError("400001", "No such wallet")
        state.roleIn(user, wallet.institutionId)
        return wallet.walletId
    }
}
