// Stand-in for the WalletConnect v1 client library's Session API (no registry here serves it): the
// pairing config a wc: URI carries, the peer's data, the calls and statuses a session reports, and
// WCSession, which speaks the protocol's JSON-RPC to the DApp through the bridge named in the URI.
package walletconnect

interface Session {
    /** Subscribes to the pairing's topic on the bridge; the DApp's session request follows. */
    fun init()

    /** Answers the session request: the wallet's accounts on chainId are shared with the DApp. */
    fun approve(accounts: List<String>, chainId: Long)

    /** Answers the session request with a refusal. */
    fun reject()

    /** Ends the session: the DApp is told and the bridge connection closes. */
    fun kill()

    fun addCallback(cb: Callback)

    interface Callback {
        fun onStatus(status: Status)
        fun onMethodCall(call: MethodCall)
    }

    data class PeerData(
        val id: String,
        val meta: SessionMeta?,
        val chainId: Long? = null
    )

    data class SessionMeta(
        val url: String? = null,
        val name: String? = null,
        val description: String? = null,
        val icons: List<String>? = null
    )

    /**
     * A pairing as a WalletConnect URI carries it: wc:{topic}@{version}?bridge={bridge}&key={key}.
     */
    data class Config(
        val handshakeTopic: String,
        val bridge: String? = null,
        val key: String? = null,
        val protocol: String = "wc",
        val version: Int = 1
    ) {
        // Only a URI with both the bridge and the key can open a session; a bare topic cannot.
        fun isFullyQualifiedConfig(): Boolean = bridge != null && key != null

        companion object {
            /** Throws when the text is not shaped like a WalletConnect URI. */
            fun fromWCUri(uri: String): Config {
                val protocolSeparator = uri.indexOf(':')
                val handshakeTopicSeparator = uri.indexOf('@', startIndex = protocolSeparator)
                val versionSeparator = uri.indexOf('?')
                require(protocolSeparator > 0 && handshakeTopicSeparator > protocolSeparator && versionSeparator > handshakeTopicSeparator) {
                    "not a WalletConnect uri"
                }
                val protocol = uri.substring(0, protocolSeparator)
                val handshakeTopic = uri.substring(protocolSeparator + 1, handshakeTopicSeparator)
                val version = uri.substring(handshakeTopicSeparator + 1, versionSeparator).toInt()
                val params = uri.substring(versionSeparator + 1).split("&").filter { it.contains('=') }.associate {
                    val pair = it.split("=", limit = 2)
                    pair[0] to java.net.URLDecoder.decode(pair[1], "UTF-8")
                }
                return Config(handshakeTopic, params["bridge"], params["key"], protocol, version)
            }
        }
    }

    /** Where the session stands, as the client reports it to its callbacks. */
    sealed class Status {
        /** The wallet approved the DApp's session request. */
        object Approved : Status()
        /**
         * Unlike the library, whose Status also has Connected and Disconnected for the bridge
         * link, this stub reports only approval, closing and errors.
         */
        object Closed : Status()
        data class Error(val throwable: Throwable) : Status()
    }

    /**
     * A JSON-RPC request the DApp sends over the session; id is the request id the answer must
     * carry.
     */
    sealed class MethodCall(private val internalId: Long) {
        fun id() = internalId

        /** wc_sessionRequest: the DApp asks to open a session, with its data and chain. */
        data class SessionRequest(val id: Long, val peer: PeerData) : MethodCall(id)

        /** eth_sendTransaction: the fields as the DApp sent them, hex strings; gas values may be absent. */
        data class SendTransaction(
            val id: Long,
            val from: String,
            val to: String?,
            val nonce: String?,
            val gasPrice: String?,
            val gasLimit: String?,
            val value: String,
            val data: String
        ) : MethodCall(id)
    }
}
