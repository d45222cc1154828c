package com.binance.custody.data.bean.trade

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An execution report from the listen-key stream, sent on to `v1/zenvefen/order/sync-order` so the
 * server records the change; tradeType is true when the trade was on the maker side.
 */
data class SyncOrderBean(
    @Expose @SerializedName("clientOrderId") val clientOrderId: String,
    @Expose @SerializedName("commission") val commission: String,
    @Expose @SerializedName("assetName") val assetName: String,
    @Expose @SerializedName("cumulativeQuoteQty") val cumulativeQuoteQty: String,
    @Expose @SerializedName("executedQty") val executedQty: String,
    @Expose @SerializedName("executeType") val executeType: String,
    @Expose @SerializedName("tradeType") val tradeType: Boolean,
    @Expose @SerializedName("lastTradePrice") val lastTradePrice: String,
    @Expose @SerializedName("lastTradeQty") val lastTradeQty: String,
    @Expose @SerializedName("lastTradeQuoteQty") val lastTradeQuoteQty: String,
    @Expose @SerializedName("orderCreateTime") val orderCreateTime: Long,
    @Expose @SerializedName("orderStatus") val orderStatus: String,
    @Expose @SerializedName("price") val price: String,
    @Expose @SerializedName("qty") val qty: String,
    @Expose @SerializedName("reason") val reason: String,
    @Expose @SerializedName("side") val side: String,
    @Expose @SerializedName("symbol") val symbol: String,
    @Expose @SerializedName("timeInForce") val timeInForce: String,
    @Expose @SerializedName("tradeId") val tradeId: Long,
    @Expose @SerializedName("tradeTime") val tradeTime: Long,
    @Expose @SerializedName("type") val type: String,
)
