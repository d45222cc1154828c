/*
 * Defines every wallet screen event as a closed hierarchy: progress markers, success results
 * carrying a wallet, coin list or scanned URI, an active/inactive status, and failures that each
 * wrap their cause.
 */
package app.state

import app.model.CoinBean
import com.veldetix.base.model.Wallet

sealed class WalletEvent {
    object Loading : WalletEvent()
    object Idle : WalletEvent()
    object Refreshing : WalletEvent()
    data class GetWalletSuccess(val wallet: Wallet) : WalletEvent()
    data class UpdateCoinList(val coinList: List<CoinBean>) : WalletEvent()
    data class ScanQRCodeSuccess(val uri: String) : WalletEvent()

    sealed class Status : WalletEvent() {
        object Active : Status()
        object Inactive : Status()
    }

    /**
     * Each subclass passes its own throwable up, so e and throwable refer to the same object.
     */
    sealed class Failure(val e: Throwable) : WalletEvent() {
        data class GetWallet(val throwable: Throwable) : Failure(throwable)
        data class GetWalletList(val throwable: Throwable) : Failure(throwable)
        data class InvalidQRCode(val throwable: Throwable) : Failure(throwable)
    }
}
