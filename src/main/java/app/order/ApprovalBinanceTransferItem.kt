/*
 * Holds one transfer item's identifiers, status, symbol and amount as strings.
 */
package app.order

data class ApprovalBinanceTransferItem(
    val id: String,
    val walletId: String,
    val status: String,
    val symbol: String,
    val amount: String,
)
