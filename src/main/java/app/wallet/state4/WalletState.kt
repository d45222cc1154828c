/*
 * Models a wallet flow as a closed set of states: idle, loading, cancelled, three success results
 * each carrying its data, and two failures.
 */
package app.wallet.state4

import com.binance.custody.wallet.beans.WalletGetAddress
import walletconnect.Session

sealed class WalletState {
    object IdleState: WalletState()
    object LoadingState: WalletState()
    object CancelledState: WalletState()
    data class GetAddressSuccess(val netInfo: WalletGetAddress): WalletState()
    data class SubmitTxSuccess(val orderViewId: String): WalletState()
    data class ConnectionSuccess(val peerData: Session.PeerData): WalletState()
    /**
     * Each failure passes its throwable up as e, so callers can read the error without matching
     * the subtype.
     */
    sealed class Failure(val e: Throwable): WalletState() {
        data class GetAddressFailure(val throwable: Throwable): Failure(throwable)
        data class SubmitTxFailure(val throwable: Throwable): Failure(throwable)
    }
}
