/*
 * Relays one WalletConnect session at a time. The store builds the session from a pairing URI and
 * registers itself as the session's callback. It then republishes every status and method call on
 * shared flows for screens to collect.
 */
package connect

import bean.WCCoinBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import walletconnect.Session
import walletconnect.WCSession

/**
 * The one WalletConnect store of the process. Requests reach methodCallFlow only from a connected
 * dApp session; with none connected, nothing is emitted. Pairing again ends the session before.
 */
class WalletConnectSessionStore : WalletConnectStore, Session.Callback {
    /**
     * There is no replay, so a collector sees only what arrives after it starts. The extra buffer
     * of 16 lets tryEmit from the callbacks succeed while collectors lag; once the buffer is full,
     * tryEmit returns false and the event is dropped.
     */
    private val methodCalls = MutableSharedFlow<Session.MethodCall>(extraBufferCapacity = 16)
    private val statuses = MutableSharedFlow<Session.Status>(extraBufferCapacity = 16)
    private var session: Session? = null
    /**
     * Read through currentCoin. Reading it before saveCurrentCoin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coin: WCCoinBean

    override val methodCallFlow: Flow<Session.MethodCall> = methodCalls
    override val statusFlow: Flow<Session.Status> = statuses
    override val currentCoin: WCCoinBean get() = coin

    override fun saveCurrentCoin(coin: WCCoinBean) {
        this.coin = coin
    }

    override fun connectWallet(uri: String) {
        session?.kill()
        // The store is added as callback before init, so the flows receive whatever the session
        // reports from its start.
        session = WCSession(Session.Config.fromWCUri(uri), CLIENT_META).also {
            it.addCallback(this)
            it.init()
        }
    }

    override fun approve(accounts: List<String>, chainId: Long) {
        session?.approve(accounts, chainId)
    }

    override fun reject() {
        session?.reject()
        session = null
    }

    override fun disconnect() {
        session?.kill()
        session = null
    }

    override fun onStatus(status: Session.Status) {
        statuses.tryEmit(status)
    }

    override fun onMethodCall(call: Session.MethodCall) {
        methodCalls.tryEmit(call)
    }

    companion object {
        /** How the wallet introduces itself to the dApps it connects to. */
        private val CLIENT_META = Session.SessionMeta(name = "Custody", description = "Custody wallet")
    }
}
