// Stand-in for a DApp that connects to the wallet over WalletConnect v1, since none can be had
// here: it offers a pairing through the stand-in's bridge (its wc: URI is what the DApp's QR code
// shows), sends its session request, reads the wallet's answer into StandInState.dappSessions and,
// once connected, asks the wallet to send a transaction, as a DApp's WalletConnect client does.
package standin

import com.google.gson.JsonParser
import java.net.URLEncoder
import java.security.SecureRandom
import java.util.UUID
import standin.WalletConnectEndpoints.Bridge

class DappPeer(
    private val server: StandInServer = StandInServer.get(),
    val name: String = "Harbor Swap",
    val url: String = "https://swap.harbor.test",
    val description: String = "Token swaps",
    val chainId: Long = 1
) {
    lateinit var session: StandInState.DappSession
        private set

    /**
     * Offers a pairing and gives its wc: URI. The session request waits on the bridge until the
     * wallet joins the pairing's topic.
     */
    fun pair(): String {
        val topic = UUID.randomUUID().toString()
        // The key only goes into the URI in this stub. Payloads cross the bridge as plain
        // JSON-RPC, while WalletConnect v1 encrypts each one with this key before publishing it.
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }.joinToString("") { "%02x".format(it) }
        session = StandInState.DappSession(topic, UUID.randomUUID().toString(), nextId())
        synchronized(server.state) { server.state.dappSessions += session }
        Bridge.listen(session.dappId) { receive(it) }
        val peerMeta = mapOf("name" to name, "url" to url, "description" to description, "icons" to listOf("$url/icon.png"))
        Bridge.publish(topic, request(session.handshakeId, "wc_sessionRequest", mapOf("peerId" to session.dappId, "peerMeta" to peerMeta, "chainId" to chainId)))
        return "wc:$topic@1?bridge=${URLEncoder.encode(Bridge.url(server), "UTF-8")}&key=$key"
    }

    /** Asks the connected wallet to send a transaction from the account it shared; gives the request id. */
    fun sendTransaction(to: String, value: String, data: String = "0x", gas: String? = null, gasPrice: String? = null): Long {
        val walletId = synchronized(server.state) {
            check(session.approved == true && !session.closed) { "no wallet is connected" }
            session.walletId!!
        }
        val id = nextId()
        val transaction = mapOf("from" to session.accounts.first(), "to" to to, "value" to value, "data" to data, "gas" to gas, "gasPrice" to gasPrice)
        Bridge.publish(walletId, request(id, "eth_sendTransaction", transaction))
        return id
    }

    private fun receive(payload: String) {
        val message = JsonParser.parseString(payload).asJsonObject
        synchronized(server.state) {
            val result = message.get("result")?.takeIf { it.isJsonObject }?.asJsonObject
            if (result != null && message.get("id")?.asLong == session.handshakeId) {
                val approved = result.get("approved").asBoolean
                session.approved = approved
                if (approved) {
                    session.walletId = result.get("peerId").asString
                    session.accounts = result.getAsJsonArray("accounts").map { it.asString }
                    session.chainId = result.get("chainId").asLong
                } else {
                    session.closed = true
                }
            } else if (message.get("method")?.asString == "wc_sessionUpdate") {
                val update = message.getAsJsonArray("params").first().asJsonObject
                // In this stub, an approved update only leaves the session open. A WalletConnect
                // v1 client also takes the new accounts and chain id from it.
                if (!update.get("approved").asBoolean) session.closed = true
            }
        }
    }

    private fun request(id: Long, method: String, params: Map<String, Any?>): String =
        StandInServer.GSON.toJson(mapOf("id" to id, "jsonrpc" to "2.0", "method" to method, "params" to listOf(params)))

    private fun nextId(): Long = System.currentTimeMillis() * 1000 + (0..999).random()
}
