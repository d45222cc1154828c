/*
 * Idle before a load, Success with the wallets, or Failed; Error is the only failure kind, and its
 * e and throwable are the same object.
 */
package app.approval.state

import app.wallet.model.PaymentWalletBean

/** The wallets that can pay an invoice, as the wallet picker loads them. */
sealed class SelectWalletState {
    object Idle : SelectWalletState()

    data class Success(val data: List<PaymentWalletBean>) : SelectWalletState()

    sealed class Failed(val e: Throwable) : SelectWalletState() {
        data class Error(val throwable: Throwable) : Failed(throwable)
    }
}
