package app.state

import app.model.WalletListBean

sealed class BindResult {
    object Idle : BindResult()
    object Loading : BindResult()
    data class LoadFailure(val error: Throwable) : BindResult()
    /**
     * BindSuccess returns the wallet list with the selected wallet id; BindFailure is a case apart
     * from LoadFailure.
     */
    data class BindSuccess(val walletList: List<WalletListBean>, val selectedWalletId: String): BindResult()
    data class BindFailure(val error: Throwable) : BindResult()
}
