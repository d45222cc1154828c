/*
 * Stages of a policy approval timeline, as used by TransactionApprovalPolicyStepFactory.
 */
package app.approval.step

enum class ApprovalStep {
    REQUEST_SUBMITTED,APPROVAL,SUCCESS
}
