/*
 * Describes a tradable pair that Gson reads from keys matching the property names and that Android
 * passes between components as a Parcelable. writeToParcel and CREATOR must stay in step, handling
 * all six fields in constructor order.
 */
package com.binance.custody.market.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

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
) : Parcelable {

    // The build has no parcelize compiler plugin, so the parcel layout is written out here in
    // constructor order, as @Parcelize would generate it.
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(quoteAsset)
        out.writeString(symbol)
        out.writeInt(quoteAssetPrecision)
        out.writeString(baseAsset)
        // The boolean is written as an int, 1 for true and 0 for false; reading treats any nonzero
        // value as true.
        out.writeInt(if (isFavorite) 1 else 0)
        out.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TradingPairBean> = object : Parcelable.Creator<TradingPairBean> {
            // Reads must match the write order exactly, and each !! throws if a string slot holds
            // null.
            override fun createFromParcel(parcel: Parcel) = TradingPairBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<TradingPairBean?> = arrayOfNulls(size)
        }
    }
}
