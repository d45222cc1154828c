/*
 * Stages of a withdrawal timeline, declared from submission through to success.
 */
package app.approval.step

enum class WithdrawStep {
    REQUEST_SUBMITTED, APPROVAL, TRANSACTION_MONITORING, TREASURY_ANALYST_SIGNATURE, TRANSFER, SEND, SUCCESS
}
