/*
 * Carries one exchange filter as nullable text and lets it cross Android component boundaries as a
 * Parcelable. Fields are written and read in a fixed order, so writeToParcel and the Parcel
 * constructor must list them the same way.
 */
package com.binance.custody.market.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One entry of a symbol's "filters" in `api/v3/exchangeInfo`. Which fields are present depends on
 * filterType: LOT_SIZE and MARKET_LOT_SIZE carry minQty, maxQty and stepSize, PRICE_FILTER tickSize,
 * MIN_NOTIONAL minNotional; the rest stay null.
 */
@Keep
data class Filter(
    @Expose
    val filterType: String?,
    @Expose
    val minQty: String?,
    @Expose
    val maxQty: String?,
    @Expose
    val stepSize: String?,
    @Expose
    val tickSize: String?,
    @Expose
    val minNotional: String?,
) : Parcelable {
    /**
     * Reads back in the order writeToParcel writes. Adding or moving a field means changing both,
     * or values land in the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        filterType = parcel.readString(),
        minQty = parcel.readString(),
        maxQty = parcel.readString(),
        stepSize = parcel.readString(),
        tickSize = parcel.readString(),
        minNotional = parcel.readString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(filterType)
        out.writeString(minQty)
        out.writeString(maxQty)
        out.writeString(stepSize)
        out.writeString(tickSize)
        out.writeString(minNotional)
    }

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<Filter> {
        override fun createFromParcel(parcel: Parcel): Filter {
            return Filter(parcel)
        }

        /**
         * Returns an array of nulls of the requested size; a size of 0 gives an empty array.
         */
        override fun newArray(size: Int): Array<Filter?> {
            return arrayOfNulls(size)
        }
    }
}
