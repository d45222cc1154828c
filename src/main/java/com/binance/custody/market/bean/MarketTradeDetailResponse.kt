/*
 * Deserializes the coin profile with Gson into nullable fields, so a missing key just leaves its
 * field null. Figures such as rank, supply and issue price stay as text, and the nested Detail
 * list carries the per-language texts.
 */
package com.binance.custody.market.bean

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Coin profile from `bapi/composite/v1/public/marketing/tardingPair/detail`. Figures come as text
 * and any may be missing; issueDate is epoch milliseconds; details holds one description per
 * language ("en", "cn", ...).
 */
@Keep
data class MarketTradeDetailResponse(
    @SerializedName("symbol") @Expose val symbol: String?,
    @SerializedName("url") @Expose val url: String?,
    @SerializedName("rank") @Expose val rank: String?,
    @SerializedName("marketCap") @Expose val marketCap: String?,
    @SerializedName("circulatingSupply") @Expose val circulatingSupply: String?,
    @SerializedName("totalSupply") @Expose val totalSupply: String?,
    @SerializedName("maxSupply") @Expose val maxSupply: String?,
    @SerializedName("issueDate") @Expose val issueDate: String?,
    @SerializedName("issuePriceUsd") @Expose val issuePriceUsd: String?,
    @SerializedName("details") @Expose val details: List<Detail>?,
) {
    /**
     * Language and description are both nullable, so code that matches on language must allow
     * either one to be missing.
     */
    @Keep
    data class Detail(
        @SerializedName("language") @Expose val language: String?,
        @SerializedName("description") @Expose val description: String?,
    )
}
