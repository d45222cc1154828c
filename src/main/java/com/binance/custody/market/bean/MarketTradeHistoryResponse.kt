/*
 * Represents one aggregated trade event that Gson parses from a compact JSON message, and makes it
 * Parcelable so it can travel in Intents or Bundles. Price and quantity stay strings, while the
 * trade ids and timestamp are longs. Strings, longs and ints are mixed in one fixed order that the
 * Parcel constructor and writeToParcel share. If one side changes without the other, every later
 * field is read at the wrong offset.
 */
package com.binance.custody.market.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

// Single-letter JSON keys are mapped to descriptive property names
data class MarketTradeHistoryResponse (

    @Expose @SerializedName(value = "e") val eventType:String,
    @Expose @SerializedName(value = "E") val eventTime:String,
    @Expose @SerializedName(value = "s") val Symbol:String,
    @Expose @SerializedName(value = "a") val aggregateTradeId:Long,
    @Expose @SerializedName(value = "p") val price:String,
    @Expose @SerializedName(value = "q") val quantity:String,
    @Expose @SerializedName(value = "f") val firstTradeId:Long,
    @Expose @SerializedName(value = "l") val lastTradeId:Long,
    @Expose @SerializedName(value = "T") val timestamp:Long,
    @Expose @SerializedName(value = "m") val maker:Boolean,
    @Expose @SerializedName(value = "M") val match:Boolean


    ) : Parcelable {
    /**
     * The reads follow the write order: three strings, a long, two strings, three longs, then two
     * ints. The != 0 check turns each int back into a Boolean, so any non-zero value reads as
     * true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventType)
        parcel.writeString(eventTime)
        parcel.writeString(Symbol)
        // Unlike eventTime, which is kept as a string, the ids and timestamp are written as raw
        // longs.
        parcel.writeLong(aggregateTradeId)
        parcel.writeString(price)
        parcel.writeString(quantity)
        parcel.writeLong(firstTradeId)
        parcel.writeLong(lastTradeId)
        parcel.writeLong(timestamp)
        // Each Boolean is written as 1 for true and 0 for false.
        parcel.writeInt(if ( maker) 1 else 0)
        parcel.writeInt(if ( match) 1 else 0)


    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The CREATOR companion lets Android rebuild instances, and newArray yields a null-filled
     * array.
     */
    companion object CREATOR : Parcelable.Creator<MarketTradeHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): MarketTradeHistoryResponse {
            return MarketTradeHistoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<MarketTradeHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
