package com.binance.custody.market.bean

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of `v1/trading_pair/do_favorite`: the trading pair id and whether it becomes a favourite,
 * under the same keys the trading pair list uses.
 */
@Keep
data class MarketTradeFavoriteRequest(
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("isFavorite") @Expose val isFavorite: Boolean,
)
