package app.approval.state

import com.veldetix.launcher.model.ApprovalHomePageModel

sealed class HomePageResult {
    /**
     * Loading, success with its model, or a fetch error are the only states.
     */
    object HomePageLoading : HomePageResult()
    data class FetchApprovalHomePageDataSuccess(val approvalHomePageModel: ApprovalHomePageModel) : HomePageResult()
    sealed class HomePageError(val e: Throwable) : HomePageResult() {
        data class FetchApprovalHomePageData(val throwable: Throwable): HomePageError(throwable)
    }
}
