/*
 * States for the wallet screen: loading, empty, user-guide visibility, a fetched address, a
 * wallet-type change, or a fetch failure.
 */
package app.wallet.state

import app.model2.WalletType

sealed class WalletState {

    object Idle : WalletState()

    object Loading:WalletState()

    object Empty:WalletState()

    data class ShowUserGuide(val show: Boolean) : WalletState()

    /**
     * memo is nullable, so consumers must handle an address that arrives without one.
     */
    data class GetWalletAddressSuccess(val address: String,val memo:String?) : WalletState()

    sealed class Failure(val e: Throwable) : WalletState() {
        data class GetWalletAddressFailure(val throwable: Throwable) : Failure(throwable)
    }

    data class UpdateWalletType(val walletType: WalletType) : WalletState()
}
