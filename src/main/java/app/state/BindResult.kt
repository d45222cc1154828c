package app.state

import app.model.WalletListBean

sealed class BindResult {
    object Idle : BindResult()
    object Loading : BindResult()
    data class Failure(val error: Throwable) : BindResult()
    /**
     * Success returns the wallet list with the selected wallet id; BindFailure is a case apart
     * from Failure.
     */
    data class Success(val walletList: List<WalletListBean>, val selectedWalletId: String): BindResult()
    data class BindFailure(val error: Throwable) : BindResult()
}
