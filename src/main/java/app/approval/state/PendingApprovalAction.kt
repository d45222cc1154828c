/*
 * Actions to refresh pending approvals or publish a new pending count.
 */
package app.approval.state

sealed class PendingApprovalAction {

    object Refresh : PendingApprovalAction()

    data class UpdatePendingApprovalCount(val count: Int) : PendingApprovalAction()
}
