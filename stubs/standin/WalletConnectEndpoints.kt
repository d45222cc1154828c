// Stand-in for the custody server's WalletConnect endpoints (defi/api/v1/walletConnect/...): which
// chains and DApps a wallet may connect to, a wallet's address on a chain, the submission of a
// DApp's transaction, which becomes an approval request of the company, and that order's detail.
// It also serves the bridge of WalletConnect v1 (wc-bridge), the relay through which a wallet and
// a DApp (DappPeer) reach each other by topic.
package standin

import com.google.gson.JsonParser
import java.math.BigDecimal
import java.math.BigInteger
import java.util.UUID
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import standin.StandInServer.ApiError
import standin.StandInServer.Call

object WalletConnectEndpoints {

    private const val DEFI = "ltu/capi/custody/defi/api/v1/walletConnect/"

    const val BRIDGE_PATH = "wc-bridge"

    /** The roles that decide on a company's requests. */
    private val APPROVING_ROLES = setOf("creator", "admin", "approver")

    fun register(server: StandInServer) {
        val state = server.state
        server.route(DEFI + "judgeSupportChainId") { call ->
            state.signedIn(call)
            val chain = state.dappChains.firstOrNull { it.chainId == call.require("chainId") }
                ?: return@route mapOf("isSupport" to false, "network" to null, "networkFullName" to null, "coin" to null)
            val coin = StandInState.COINS.getValue(chain.symbol)
            mapOf("isSupport" to true, "network" to chain.network, "networkFullName" to coin.fullName, "coin" to coinJson(chain))
        }
        server.route(DEFI + "judgeSupportDapp") { call ->
            state.signedIn(call)
            val host = hostOf(call.param("dappUrl"))
            mapOf(
                "isSupport" to state.supportedDapps.any { hostOf(it.url) == host },
                "supportDappInfoList" to state.supportedDapps.map {
                    mapOf("dappIconUrl" to it.iconUrl, "dappName" to it.name, "dappUrl" to it.url, "dappDescription" to it.description)
                }
            )
        }
        server.route(DEFI + "getAddressByChainIdWithWalletId") { call ->
            val wallet = walletOf(state, call)
            val chain = state.dappChains.firstOrNull { it.chainId == call.require("chainId") }
                ?: throw ApiError("600001", "This chain is not supported")
            val address = state.depositAddresses.firstOrNull { it.walletId == wallet.walletId && it.network == chain.network }
                ?: throw ApiError("600002", "This wallet has no address on ${chain.network}")
            mapOf("walletId" to wallet.walletId, "address" to address.address)
        }
        server.route(DEFI + "submitTranslation") { call -> submit(state, call) }
        server.route(DEFI + "getDefiOrderDetail") { call ->
            val user = state.signedIn(call)
            val order = state.dappOrders.firstOrNull { it.orderViewId == call.require("orderViewId") }
                ?: throw ApiError("600003", "No such order")
            val approval = state.approvals.single { it.approvalId == order.approvalId }
            state.roleIn(user, approval.institutionId)
            // The order as it stands (its status follows the approval's decisions) with its approval.
            approval.content - "orderViewId" + ("approvalInfo" to ApprovalEndpoints.detail(state, approval, user))
        }
        server.webSocket(BRIDGE_PATH) { Bridge.Connection() }
    }

    /**
     * A wallet asks to send the DApp's transaction: it waits, as an approval request of the
     * wallet's company, for the approvers other than the user who asked.
     */
    private fun submit(state: StandInState, call: Call): Map<String, Any?> {
        val user = state.signedIn(call)
        val wallet = walletOf(state, call)
        val chain = state.dappChains.firstOrNull { it.chainId == call.require("chainId") }
            ?: throw ApiError("600001", "This chain is not supported")
        val role = state.roleIn(user, wallet.institutionId)
        val transaction = JsonParser.parseString(call.require("contractData")).asJsonObject
        val dapp = JsonParser.parseString(call.require("dappInfo")).asJsonObject
        fun field(name: String) = transaction.get(name)?.takeUnless { it.isJsonNull }?.asString
        val amount = BigDecimal(BigInteger(field("value").orEmpty().removePrefix("0x").ifEmpty { "0" }, 16), chain.scale).stripTrailingZeros().toPlainString()
        // The fee is gas times its price (each hex or decimal), when the DApp names both.
        fun wei(name: String) = field(name)?.let { if (it.startsWith("0x")) BigInteger(it.substring(2), 16) else BigInteger(it) }
        val fee = wei("gas")?.let { gas -> wei("gasPrice")?.let { BigDecimal(gas * it, chain.scale).stripTrailingZeros().toPlainString() } }
        val institution = state.institutions.single { it.institutionId == wallet.institutionId }
        val approvers = state.users.filter { it.userId != user.userId }.mapNotNull { member ->
            runCatching { state.roleIn(member, wallet.institutionId) }.getOrNull()
                ?.takeIf { it in APPROVING_ROLES }?.let { StandInState.ApprovalDecision(member.userId, it) }
        }
        val now = System.currentTimeMillis()
        val approvalId = (state.approvals.maxOf { it.approvalId.toInt() } + 1).toString()
        val orderViewId = "DF" + UUID.randomUUID().toString().replace("-", "").take(16)
        val traceId = call.require("traceId")
        state.approvals += StandInState.Approval(
            approvalId, wallet.institutionId, "defi", "processing", user.userId, role, approvers, institution.masRequired, now,
            mutableMapOf(
                "status" to 10, "amount" to amount, "createTime" to now, "updateTime" to now, "networkFee" to fee,
                "coinInfo" to coinJson(chain),
                "dappInfo" to mapOf(
                    "dappIconUrl" to dapp.get("dappIconUrl")?.asString.orEmpty(), "dappName" to dapp.get("dappName")?.asString.orEmpty(),
                    "dappUrl" to dapp.get("dappUrl")?.asString.orEmpty(), "dappDescription" to dapp.get("dappDescription")?.asString.orEmpty()
                ),
                "walletInfo" to mapOf("id" to wallet.walletId, "walletName" to wallet.walletName, "type" to if (wallet.shared) 20 else 10),
                "defiOrderInfo" to mapOf(
                    "from" to field("from"), "to" to field("to"), "gasPrice" to field("gasPrice"), "gas" to field("gas"),
                    "value" to field("value"), "data" to field("data"), "nonce" to field("nonce")
                ),
                "orderViewId" to orderViewId
            )
        )
        state.dappOrders += StandInState.DappOrder(orderViewId, traceId, wallet.walletId, chain.chainId, approvalId)
        return mapOf("traceId" to traceId, "orderViewId" to orderViewId)
    }

    private fun walletOf(state: StandInState, call: Call): StandInState.Wallet {
        val user = state.signedIn(call)
        val wallet = state.wallets.firstOrNull { it.walletId == call.require("walletId") }
            ?: throw ApiError("400001", "No such wallet")
        state.roleIn(user, wallet.institutionId)
        return wallet
    }

    private fun coinJson(chain: StandInState.DappChain): Map<String, Any?> {
        val coin = StandInState.COINS.getValue(chain.symbol)
        return mapOf(
            "asset" to chain.symbol, "displayScale" to 8, "fullName" to coin.fullName, "iconUrl" to "", "id" to 2, "mainCoin" to true,
            "network" to chain.network, "networkFullName" to coin.fullName, "protocol" to null, "scale" to chain.scale, "symbol" to chain.symbol
        )
    }

    private fun hostOf(url: String?): String? = url?.let { runCatching { java.net.URI(it).host }.getOrNull() }

    /**
     * The WalletConnect v1 bridge: a client subscribes to topics ({topic, type: "sub"}) and
     * publishes to them ({topic, type: "pub", payload}); a message for a topic nobody listens to
     * waits until someone subscribes. The stand-in's DApps listen in this process.
     */
    object Bridge {
        private val sockets = mutableMapOf<String, WebSocket>()
        private val listeners = mutableMapOf<String, (String) -> Unit>()
        private val waiting = mutableMapOf<String, MutableList<String>>()

        /** Where a wallet finds the bridge, as a pairing URI names it. */
        fun url(server: StandInServer) = "https://${server.host}/$BRIDGE_PATH"

        @Synchronized
        fun listen(topic: String, onPayload: (String) -> Unit) {
            listeners[topic] = onPayload
            waiting.remove(topic)?.forEach(onPayload)
        }

        @Synchronized
        fun publish(topic: String, payload: String) {
            val socket = sockets[topic]
            val listener = listeners[topic]
            when {
                socket != null -> socket.send(StandInServer.GSON.toJson(mapOf("topic" to topic, "type" to "pub", "payload" to payload, "silent" to true)))
                listener != null -> listener(payload)
                else -> waiting.getOrPut(topic) { mutableListOf() } += payload
            }
        }

        @Synchronized
        private fun subscribe(topic: String, socket: WebSocket) {
            // Each topic keeps only its latest socket here, so a second subscriber to a topic
            // replaces the first; the public WalletConnect v1 bridge sends a topic's messages to
            // every socket subscribed to it.
            sockets[topic] = socket
            waiting.remove(topic)?.forEach { publish(topic, it) }
        }

        @Synchronized
        private fun drop(socket: WebSocket) {
            sockets.values.removeAll { it == socket }
        }

        class Connection : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val message = JsonParser.parseString(text).asJsonObject
                val topic = message.get("topic").asString
                when (message.get("type").asString) {
                    "sub" -> subscribe(topic, webSocket)
                    "pub" -> publish(topic, message.get("payload").asString)
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = drop(webSocket)

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
                drop(webSocket)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) = drop(webSocket)
        }
    }
}
