package com.binance.custody.market.bean

import androidx.annotation.Keep

/**
 * Query of `api/v3/aggTrades`: the pair symbol; empty until the pair is known.
 */
@Keep
data class MarketTradeHistoryRequest(var symbol: String)
