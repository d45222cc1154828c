/*
 * Represents each stage of a dapp connection as a closed sealed hierarchy, so an exhaustive when
 * can handle idle, connecting, success, unsupported dapp and three error kinds.
 */
package app.state

import app.bean2.JudgeSupportChainIdBean
import bean.DappInfoBean as DappInfo
import walletconnect.Session

sealed class ConnectionState {
    object Idle : ConnectionState()

    data class ConnectionSuccess(
        val peerData: Session.PeerData,
        val judgeSupportChainIdBean: JudgeSupportChainIdBean
    ) : ConnectionState()

    data class UnsupportedDapp(
        val peerData: Session.PeerData?,
        val dappList: List<DappInfo>?
    ) : ConnectionState()

    data class Connecting(val second: Int) : ConnectionState()

    /**
     * Subtypes pass their throwable up as e, so callers can read the cause without matching on the
     * subtype.
     */
    sealed class ConnectionError(val e: Throwable) : ConnectionState() {
        data class APIError(val throwable: Throwable) : ConnectionError(throwable)
        data class ConnectionTimeout(val throwable: Throwable) : ConnectionError(throwable)
        data class UnsupportedChainId(val throwable: Throwable) : ConnectionError(throwable)
    }
}
