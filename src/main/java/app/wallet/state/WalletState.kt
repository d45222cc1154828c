package app.wallet.state

import app.model2.WalletType

sealed class WalletState {

    object Idle : WalletState()

    object Loading:WalletState()

    object Empty:WalletState()

    data class GetIsShowUserGuide(val show: Boolean) : WalletState()

    data class GetWalletAddressSuccess(val address: String,val memo:String?) : WalletState()

    /**
     * Nested failures share the base class's e, so one Failure branch can read the error for any
     * subtype.
     */
    sealed class Failure(val e: Throwable) : WalletState() {
        data class GetWalletAddress(val throwable: Throwable) : Failure(throwable)
    }

    data class UpdateWalletType(val type: WalletType) : WalletState()
}
