// Stand-in for the WalletConnect v1 client library's session (see Session.kt): it joins the bridge
// named in the pairing over a web socket, subscribes to the pairing's topic and to its own id, and
// exchanges the protocol's JSON-RPC messages with the DApp. Payloads travel as plain JSON here,
// without the library's encryption with the pairing key.
package walletconnect

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class WCSession(
    private val config: Session.Config,
    private val clientMeta: Session.SessionMeta,
    private val clientId: String = UUID.randomUUID().toString()
) : Session {

    private val callbacks = CopyOnWriteArrayList<Session.Callback>()
    private var socket: WebSocket? = null
    private var peerId: String? = null
    private var handshakeId: Long? = null

    override fun addCallback(cb: Session.Callback) {
        callbacks += cb
    }

    override fun init() {
        val request = Request.Builder().url(config.bridge!!).build()
        socket = client.newWebSocket(request, object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) = receive(text)

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                callbacks.forEach { it.onStatus(Session.Status.Error(t)) }
            }
        })
        subscribe(config.handshakeTopic)
        subscribe(clientId)
    }

    override fun approve(accounts: List<String>, chainId: Long) {
        answerSessionRequest(mapOf("approved" to true, "chainId" to chainId, "accounts" to accounts))
        callbacks.forEach { it.onStatus(Session.Status.Approved) }
    }

    override fun reject() {
        answerSessionRequest(mapOf("approved" to false, "chainId" to null, "accounts" to null))
        endSession()
    }

    override fun kill() {
        peerId?.let { publish(it, mapOf("id" to System.currentTimeMillis(), "jsonrpc" to "2.0", "method" to "wc_sessionUpdate",
            "params" to listOf(mapOf("approved" to false, "chainId" to null, "accounts" to null)))) }
        endSession()
    }

    private fun endSession() {
        socket?.close(1000, null)
        socket = null
        callbacks.forEach { it.onStatus(Session.Status.Closed) }
    }

    private fun answerSessionRequest(result: Map<String, Any?>) {
        val to = peerId ?: return
        publish(to, mapOf("id" to handshakeId, "jsonrpc" to "2.0",
            "result" to result + mapOf("peerId" to clientId, "peerMeta" to clientMeta)))
    }

    private fun subscribe(topic: String) {
        socket?.send(GSON.toJson(mapOf("topic" to topic, "type" to "sub", "payload" to "", "silent" to true)))
    }

    private fun publish(topic: String, message: Map<String, Any?>) {
        socket?.send(GSON.toJson(mapOf("topic" to topic, "type" to "pub", "payload" to GSON.toJson(message), "silent" to true)))
    }

    private fun receive(text: String) {
        val envelope = JsonParser.parseString(text).asJsonObject
        val message = JsonParser.parseString(envelope.get("payload").asString).asJsonObject
        val id = message.get("id").asLong
        val params = message.getAsJsonArray("params")?.firstOrNull()?.asJsonObject ?: return
        // The library would hand a signing request on as a SignMessage call and other methods as
        // Custom calls; this stub drops them, with no callback and no answer to the DApp.
        val call: Session.MethodCall = when (message.get("method")?.asString) {
            "wc_sessionRequest" -> {
                peerId = params.string("peerId")
                handshakeId = id
                val meta = params.getAsJsonObject("peerMeta")?.let { GSON.fromJson(it, Session.SessionMeta::class.java) }
                Session.MethodCall.SessionRequest(id, Session.PeerData(peerId!!, meta, params.get("chainId")?.asLong))
            }
            "eth_sendTransaction" -> Session.MethodCall.SendTransaction(
                id, params.string("from")!!, params.string("to"), params.string("nonce"), params.string("gasPrice"),
                params.string("gasLimit") ?: params.string("gas"), params.string("value") ?: "0x0", params.string("data") ?: "0x"
            )
            "wc_sessionUpdate" -> {
                if (params.get("approved")?.asBoolean == false) endSession()
                return
            }
            else -> return
        }
        callbacks.forEach { it.onMethodCall(call) }
    }

    private fun JsonObject.string(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    companion object {
        private val GSON = Gson()
        private val client = OkHttpClient()
    }
}
