package trading

/**
 * Trading limits of one pair from `api/v3/exchangeInfo`: LOT_SIZE minQty and stepSize,
 * PRICE_FILTER tickSize, MIN_NOTIONAL minNotional and MARKET_LOT_SIZE maxQty, kept as decimal text.
 */
data class TradingRule(
    val baseAsset: String?,
    val quoteAsset: String?,
    val minTradeAmount: String,
    val minAmountMovement: String,
    val minPriceMovement: String,
    val minOrderSize: String,
    val maxMarketOrderAmount: String,
)
