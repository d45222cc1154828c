/*
 * States of an approval list fetch. A refresh success is kept apart from a load-more success so a
 * consumer can replace or append the model, and failures share the ApprovalListError base with its
 * e.
 */
package app.approval.state

import com.veldetix.launcher.model.ApprovalListModel

sealed class ApprovalListResult {
    data class RefreshApprovalListSuccess(val approvalListModel: ApprovalListModel) : ApprovalListResult()
    data class LoadMoreApprovalListSuccess(val approvalListModel: ApprovalListModel) : ApprovalListResult()
    object ApprovalListEmpty : ApprovalListResult()
    object ApprovalListLoading : ApprovalListResult()

    sealed class ApprovalListError(val e: Throwable) : ApprovalListResult() {
        data class FetchApprovalListFailure(val throwable: Throwable) : ApprovalListError(throwable)
    }
}
