/*
 * Tracks paging through collateral loans as loading, initial, a loaded page with an isUpdate flag,
 * or a failure holding the error.
 */
package app.approval.state

import api.response.PagingItem
import com.veldetix.launcher.model.CollateralLoanInfo

sealed class PageState {

    object PageLoading: PageState()

    object PageInitial: PageState()

    data class PageSuccess(
        val pageItem: PagingItem<CollateralLoanInfo>,
        val isUpdate: Boolean
    ) : PageState()

    data class PageFailure(
        val error: Throwable
    ) : PageState()
}
