package com.binance.custody.market.bean

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One entry of the REST `api/v3/ticker/24hr` list, which uses full field names.
 */
@Keep
data class H24TickerBean(
    @SerializedName("symbol") @Expose val symbol: String,
    @SerializedName("lastPrice") @Expose val lastPrice: String,
    @SerializedName("openPrice") @Expose val openPrice: String,
    @SerializedName("highPrice") @Expose val highPrice: String,
    @SerializedName("lowPrice") @Expose val lowPrice: String,
    @SerializedName("volume") @Expose val volume: String,
    @SerializedName("quoteVolume") @Expose val quoteVolume: String,
)
