/*
 * Callers pair with connectWallet, answer the dApp's session request with approve or reject, and
 * end the session with disconnect. The chosen coin is stored with saveCurrentCoin before
 * currentCoin is read.
 */
package connect

import bean.WCCoinBean
import kotlinx.coroutines.flow.Flow
import walletconnect.Session

/**
 * The app-wide holder of the WalletConnect session. Screens never talk to the session directly:
 * they pair, answer and end it through here and watch what the connected dApp sends through
 * methodCallFlow and how the session stands through statusFlow.
 */
interface WalletConnectStore {
    val methodCallFlow: Flow<Session.MethodCall>
    val statusFlow: Flow<Session.Status>

    /** The coin of the chain the dApp asked for, as the chain check gave it. */
    val currentCoin: WCCoinBean

    fun saveCurrentCoin(coin: WCCoinBean)

    /** Pairs with the dApp that the WalletConnect URI names; its session request follows on methodCallFlow. */
    fun connectWallet(uri: String)

    /**
     * Accepts the pending session request, exposing these accounts on the given chain id.
     */
    fun approve(accounts: List<String>, chainId: Long)

    fun reject()

    fun disconnect()
}
