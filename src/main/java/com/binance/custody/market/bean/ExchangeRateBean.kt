/*
 * Holds one exchange-rate entry that Gson fills from JSON keys of the same names and that Android
 * can pass between components in a Parcel. The Parcel constructor must read the five strings in
 * exactly the order writeToParcel writes them.
 */
package com.binance.custody.market.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ExchangeRateBean(
    @Expose @SerializedName(value = "pair") val pair: String,
    @Expose @SerializedName(value = "rate") val rate: String,
    @Expose @SerializedName(value = "symbol") val symbol: String,
    @Expose @SerializedName(value = "imageUrl") val imageUrl:String,
    @Expose @SerializedName(value = "fullName") val fullName:String
) : Parcelable {
    /**
     * Each read is forced non-null with !!, so a null string in the Parcel throws here instead of
     * building a half-empty bean.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
    parcel.readString()!!,
    parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pair)
        parcel.writeString(rate)
        parcel.writeString(symbol)
        parcel.writeString(imageUrl)
        parcel.writeString(fullName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The CREATOR companion is what Android uses to rebuild instances, and newArray returns an
     * array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<ExchangeRateBean> {
        override fun createFromParcel(parcel: Parcel): ExchangeRateBean {
            return ExchangeRateBean(parcel)
        }

        override fun newArray(size: Int): Array<ExchangeRateBean?> {
            return arrayOfNulls(size)
        }
    }
}
