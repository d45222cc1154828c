/*
 * States of loading the wallet list: idle, a loaded list, or failure.
 */
package app.wallet.state3

import app.model.WalletListBean

sealed class WalletListState {

    data class Error(val e: Throwable) : WalletListState()

    data class Success(val walletList: List<WalletListBean>) : WalletListState()

    object Idle : WalletListState()
}
