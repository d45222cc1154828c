/*
 * Represents the states of a wallet detail screen: idle, loading, a loaded wallet, converted
 * detail data, a price result, or a query failure.
 */
package app.state

import app.model.WalletBean
import app.model4.ConvertPrice
import app.model4.ConvertResponse

sealed class WalletDetailResult {
    object Idle : WalletDetailResult()
    object Loading : WalletDetailResult()

    data class WalletSuccess(
        val walletBean: WalletBean
    ) : WalletDetailResult()

    /**
     * One failure case serves all three success kinds, so it does not say which query failed.
     */
    data class QueryFailure(val e: Throwable) : WalletDetailResult()

    data class DetailSuccess(
        val bean: ConvertResponse
    ) : WalletDetailResult()

    data class PriceSuccess(
        val bean: ConvertPrice
    ) : WalletDetailResult()
}
