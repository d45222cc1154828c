/*
 * Represents the states of a company wallet query: idle, loading, success or failure.
 */
package app.state

import com.binance.custody.launcher.model.CompanyWallet

sealed class WalletsResult {
    object Idle : WalletsResult()
    object Loading : WalletsResult()
    /**
     * Qualified and shared wallets arrive together, as two separate lists, in one success.
     */
    data class QueryWalletsSuccess(
        val qualifiedWallets: List<CompanyWallet>,
        val sharedWallets: List<CompanyWallet>
    ) : WalletsResult()

    data class QueryWalletsFailure(val e: Throwable) : WalletsResult()
}
