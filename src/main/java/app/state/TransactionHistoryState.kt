/*
 * States for fetching transaction history, starting from Idle before any request.
 */
package app.state

import app.model4.TransactionHistoryBean

sealed class TransactionHistoryState {
    object Idle : TransactionHistoryState()
    object Loading : TransactionHistoryState()
    /**
     * Success carries the fetched bean and an isRefresh flag supplied by whoever builds it.
     */
    data class GetTransactionHistorySuccess(
        val data: TransactionHistoryBean,
        val isRefresh: Boolean
    ) : TransactionHistoryState()

    data class Failed(
        val e: Throwable
    ) : TransactionHistoryState()
}
