package com.binance.custody.market.bean

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Parcelable trading pair read by Gson from JSON with full-name keys. Parcelize writes every
 * constructor property, so adding or reordering one changes the parcel layout; isFavorite comes
 * from the JSON, not from local state.
 */
@Parcelize
data class TradingPairBean(
    /**
     * 标价资产
     */
    @SerializedName("quoteAsset")
    @Expose
    val quoteAsset: String,

    /**
     * 交易对
     */
    @SerializedName("symbol")
    @Expose
    val symbol: String,

    /**
     * 标价货币精度
     */
    @SerializedName("quoteAssetPrecision")
    @Expose
    val quoteAssetPrecision: Int,

    /**
     * 标的资产
     */
    @SerializedName("baseAsset")
    @Expose
    val baseAsset: String,

    /**
     * 是否选中(收藏)
     */
    @SerializedName("isFavorite")
    @Expose
    val isFavorite: Boolean,

    @SerializedName("id")
    @Expose
    val id: Int
) : Parcelable
