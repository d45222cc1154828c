package com.binance.custody.market.bean

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * A `{symbol}@depth` update: the levels changed between update ids U and u; a quantity of 0
 * removes the level.
 */
@Keep
data class WebSocketDepthBean(
    @SerializedName("e") @Expose val eventType: String,
    @SerializedName("E") @Expose val eventTime: Long,
    @SerializedName("s") @Expose val symbol: String,
    @SerializedName("U") @Expose val firstUpdateId: Long,
    @SerializedName("u") @Expose val finalUpdateId: Long,
    @SerializedName("b") @Expose @JsonAdapter(DepthLevelsAdapterFactory::class)
    val bids: Map<String, String>,
    @SerializedName("a") @Expose @JsonAdapter(DepthLevelsAdapterFactory::class)
    val asks: Map<String, String>,
)
