package app.order

/**
 * One row of the wallet pickers: itemType says whether it is a type title (0), a wallet (1) or the
 * add-wallet entry (2); title and add rows carry only the type.
 */
data class WalletRow(
    val itemType: Int,
    val type: Int,
    val walletId: String? = null,
    val walletName: String? = null,
    val currencySymbol: String? = null,
    val totalBalance: String? = null,
    val totalBalanceScale: Int = 0
) {
    // The holders read the wallet type under this name.
    val walletType: Int
        get() = type
}
