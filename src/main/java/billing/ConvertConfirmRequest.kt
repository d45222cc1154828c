package billing

/**
 * Body of the convert confirm call: the quote being accepted and the wallet it settles in. Every
 * value travels as the string the quote gave.
 */
data class ConvertConfirmRequest(
    val fromAmount: String,
    val fromAssetId: String,
    val networkFee: String,
    val orderViewId: String,
    val price: String,
    val queryPriceNo: String,
    val slippageTolerance: String,
    val toAmount: String,
    val toAssetId: String,
    val walletId: String
)
