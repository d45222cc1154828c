/*
 * Maps a kline stream message onto Kotlin fields through Gson. The outer fields name the event,
 * its time and the symbol, while the nested KLine holds one candle with its times, interval,
 * prices and volumes.
 */
package com.binance.custody.market.bean

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A `{symbol}@kline_{interval}` websocket message; the candle itself sits under "k".
 */
@Keep
data class KLineResponseBean(
    @SerializedName("e") @Expose val eventType: String,
    @SerializedName("E") @Expose val eventTime: Long,
    @SerializedName("s") @Expose val symbol: String,
    @SerializedName("k") @Expose val kline: KLine,
) {
    /**
     * Prices and volumes stay as text, so no digits are lost to floating-point parsing.
     */
    @Keep
    data class KLine(
        @SerializedName("t") @Expose val startTime: Long,
        @SerializedName("T") @Expose val closeTime: Long,
        @SerializedName("i") @Expose val interval: String,
        @SerializedName("o") @Expose val openPrice: String,
        @SerializedName("c") @Expose val closePrice: String,
        @SerializedName("h") @Expose val highPrice: String,
        @SerializedName("l") @Expose val lowPrice: String,
        @SerializedName("v") @Expose val baseAssetVolume: String,
        @SerializedName("q") @Expose val quoteAssetVolume: String,
    )
}
