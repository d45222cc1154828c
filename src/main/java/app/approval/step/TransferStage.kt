/*
 * Enumerates five transfer stages, from order submission to receiving.
 */
package app.approval.step

enum class TransferStage {

    ORDER_SUBMITTED,

    AUTHORIZATION,

    TRADING,

    SENDING,

    RECEIVING,
}
