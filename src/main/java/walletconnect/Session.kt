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
}
