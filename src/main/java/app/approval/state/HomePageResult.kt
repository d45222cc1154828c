/*
 * States of one home page fetch: loading, success carrying the model, or a failure whose cause can
 * be read through HomePageError.e.
 */
package app.approval.state

import com.veldetix.launcher.model.ApprovalHomePageModel

sealed class HomePageResult {
    object HomePageLoading : HomePageResult()
    data class HomePageSuccess(val approvalHomePageModel: ApprovalHomePageModel) : HomePageResult()
    sealed class HomePageError(val e: Throwable) : HomePageResult() {
        data class FetchHomePageFailure(val throwable: Throwable): HomePageError(throwable)
    }
}
