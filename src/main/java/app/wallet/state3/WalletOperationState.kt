/*
 * States of a wallet operation: idle, done, or create- or set-wallet failure.
 */
package app.wallet.state3

sealed class WalletOperationState {

    object Done : WalletOperationState()

    data class CreateWalletFailure(val error: Throwable) : WalletOperationState()

    data class SetWalletFailure(val error: Throwable) : WalletOperationState()

    object Idle : WalletOperationState()
}
