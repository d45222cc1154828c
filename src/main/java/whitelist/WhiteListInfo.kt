/*
 * Describes one whitelist entry by address, asset, network, tag and ids, with every field
 * nullable.
 */
package whitelist

data class WhiteListInfo(
    val address: String?,
    val symbol: String?,
    val asset: String?,
    val iconUrl: String?,
    val label: String?,
    val network: String?,
    val tag: String?,
    val walletId: String?,
    val whitelistId: String?,
)
