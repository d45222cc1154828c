/*
 * Describes one rate-limit entry whose four fields may each be absent, and carries it across
 * Parcels. Each nullable Int is stored as a presence flag followed by its value, while the strings
 * rely on Parcel's own null handling.
 */
package com.binance.custody.market.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class RateLimit(

    @Expose
    val interval: String?,


    @Expose
    val intervalNum: Int?,


    @Expose
    val limit: Int?,


    @Expose
    val rateLimitType: String?,
): Parcelable {
    constructor(parcel: Parcel) : this(
        interval = parcel.readString(),
        intervalNum = parcel.readInt().run { if (this == 0) null else parcel.readInt() } ,
        limit = parcel.readInt().run { if (this == 0) null else parcel.readInt() },
        rateLimitType = parcel.readString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(interval)
        // A leading flag marks whether the nullable value follows
        if (intervalNum == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(intervalNum)
        }
        if (limit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(limit)
        }
        out.writeString(rateLimitType)
    }

    companion object CREATOR : Parcelable.Creator<RateLimit> {
        override fun createFromParcel(parcel: Parcel): RateLimit {
            return RateLimit(parcel)
        }

        override fun newArray(size: Int): Array<RateLimit?> {
            return arrayOfNulls(size)
        }
    }
}
