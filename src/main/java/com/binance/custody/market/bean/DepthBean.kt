package com.binance.custody.market.bean

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * The `api/v3/depth` order book snapshot. Bids are kept highest price first and asks lowest price
 * first; websocket updates are merged into the same maps.
 */
@Keep
data class DepthBean(
    @SerializedName("lastUpdateId") @Expose var lastUpdateId: Long,
    @SerializedName("bids") @Expose @JsonAdapter(DepthLevelsAdapterFactory::class)
    val bids: DepthDescendingMap,
    @SerializedName("asks") @Expose @JsonAdapter(DepthLevelsAdapterFactory::class)
    val asks: DepthAscendingMap,
)
