package com.binance.custody.market.bean

import androidx.annotation.Keep

/**
 * Query of `bapi/composite/v1/public/marketing/tardingPair/detail`: the base asset whose coin
 * profile is shown; it is set once the pair is known.
 */
@Keep
data class MarketTradeDetailRequest(var symbol: String?)
