/*
 * Request parameters for trade paging; omitted arguments default to cursor 0 and limit 20.
 */
package app.bean

data class TradeRequest(
    val cursor: Int = 0,
    val limit: Int = 20,
    val walletId: String = ""
)
