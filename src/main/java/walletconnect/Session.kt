package walletconnect

/**
 * WalletConnect session API as the app sees it. Only the peer data that WalletConnectPeerData and
 * the dapp check read is here so far; the events, status and config types are still missing.
 */
interface Session {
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

    /**
     * A JSON-RPC request the connected dApp sends over the session; id is the request id the
     * answer must carry.
     */
    sealed class MethodCall(private val internalId: Long) {
        fun id() = internalId

        /** eth_sendTransaction: the fields as the dApp sent them, hex strings; gas values may be absent. */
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
