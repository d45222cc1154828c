/*
 * Represents an approval flow as a closed set of states: idle, loading, a loaded approver list, a
 * submitted approval, or a failure.
 */
package app.state

import com.veldetix.launcher.model.CompanyMASUserInfo

sealed class ApproveResult {
    object Idle : ApproveResult()
    object Loading : ApproveResult()
    data class ApproveListSuccess(
        val required: Int,
        val total: Int,
        val userList: List<CompanyMASUserInfo>
    ) : ApproveResult()

    /**
     * The approveId is nullable, so a submit success may carry no id.
     */
    data class SubmitApproveSuccess(val approveId: String?) : ApproveResult()
    data class ApproveFailure(val e: Throwable) : ApproveResult()
}
