package com.binance.custody.market.bean

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Product of `bapi/asset/v2/public/asset-service/product/get-product-by-symbol`: the pair and its
 * smallest quantity and price steps, which set the decimals shown, and its base and quote assets, which
 * the pair screen's buy and sell keep for the trade tab.
 */
@Keep
data class MarketPairBean(
    @SerializedName("symbol") @Expose val symbol: String?,
    @SerializedName("minTrade") @Expose val minTrade: String,
    @SerializedName("tickSize") @Expose val tickSize: String,
    @SerializedName("baseAsset") @Expose val baseAsset: String = "",
    @SerializedName("quoteAsset") @Expose val quoteAsset: String = "",
)
