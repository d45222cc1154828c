package com.binance.custody.market.bean

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One entry of the `!miniTicker@arr` websocket message, keyed by single letters like [TickerBean].
 */
@Keep
data class MiniTickerBean(
    @SerializedName("e") @Expose val eventType: String,
    @SerializedName("E") @Expose val eventTime: Long,
    @SerializedName("s") @Expose val symbol: String,
    @SerializedName("c") @Expose val lastPrice: String,
    @SerializedName("o") @Expose val openPrice: String,
    @SerializedName("h") @Expose val highPrice: String,
    @SerializedName("l") @Expose val lowPrice: String,
    @SerializedName("v") @Expose val totalTradeBaseAssetVolume: String,
    @SerializedName("q") @Expose val totalTradeQuoteAssetVolume: String,
)
