/*
 * Enumerates the stages of an approval flow, ending with SUCCESS.
 */
package app.approval.step

enum class ApprovalFlowStep {

    REQUEST_SUBMITTED,
    AUTHORIZATION,
    TA_SIGN,
    SEND,

    SUCCESS,
}
