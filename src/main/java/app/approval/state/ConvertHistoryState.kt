/*
 * Describes convert history as loading, initial, a page of results with its filter options, or a
 * failure holding the error.
 */
package app.approval.state

import api.response.PagingItem
import app.bean2.ConvertHistoryBean

sealed class ConvertHistoryState {

    object ConvertHistoryLoading : ConvertHistoryState()

    object ConvertHistoryInitial : ConvertHistoryState()


    /**
     * Both selected indexes are nullable, and the filter lists can hold null entries.
     */
    data class ConvertHistorySuccess(
        val convertHistory: PagingItem<ConvertHistoryBean>,
        val walletFilterList: List<String?>,
        val selectedWalletIndex: Int?,
        val statusFilterList: List<String?>,
        val selectedStatusIndex: Int?,
    ) : ConvertHistoryState()

    data class ConvertHistoryFailure(
        val e: Throwable
    ) : ConvertHistoryState()


}
