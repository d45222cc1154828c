/*
 * Names the four step kinds that DefaultProcessItemProvider can put in its list.
 */
package app.approval.step

enum class ProcessStepType {
    REQUEST_SUBMITTED,
    APPROVAL,
    TRANSFER_TO_BINANCE,
    SUCCESS,
}
