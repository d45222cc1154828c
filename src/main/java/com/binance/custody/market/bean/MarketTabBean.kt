package com.binance.custody.market.bean

import androidx.annotation.Keep

/**
 * An entry of `v1/trading_pair/getTradingPairCategorisationList`. The repository only passes the
 * list on and no screen reads a field of it, so Gson fills nothing here.
 */
@Keep
class MarketTabBean
