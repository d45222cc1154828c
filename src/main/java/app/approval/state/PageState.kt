package app.approval.state

import api.response.PagingItem
import com.veldetix.launcher.model.CollateralLoanInfo

/**
 * Closed set of paging states, so a `when` over it must cover every case.
 */
sealed class PageState {

    object PageLoading: PageState()

    object PageInitial: PageState()

    data class Success(
        val pageItem: PagingItem<CollateralLoanInfo>,
        val isUpdate: Boolean
    ) : PageState()

    data class Failure(
        val error: Throwable
    ) : PageState()
}
