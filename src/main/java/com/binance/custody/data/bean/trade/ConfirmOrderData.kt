/*
 * Holds an order's asset pair, side, type and wallet name, plus an optional price, amount and
 * total, and makes it Parcelable so it can travel through Android Intents and Bundles.
 * writeToParcel writes the eight fields in constructor order, and ConfirmOrderDataCreator reads
 * them back in that same order, so both lists must change together.
 */
package com.binance.custody.data.bean.trade

import android.os.Parcel
import android.os.Parcelable
import order.OrderSide
import order.OrderType

/**
 * 确认弹窗数据通讯Bean对象
 */
data class ConfirmOrderData(
    val baseAsset: String,
    val quoteAsset: String,
    val tradeSide: OrderSide,
    val tradeType: OrderType,
    val walletName: String,
    var price: String? = null,
    var amount: String? = null,
    var total: String? = null
) :
    Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(baseAsset)
            writeString(quoteAsset)
            // Enums are written by name and rebuilt with valueOf, so a name missing from OrderSide
            // or OrderType at read time throws IllegalArgumentException.
            writeString(tradeSide.name)
            writeString(tradeType.name)
            writeString(walletName)
            // The last three values may be null; writeString accepts null and readString gives it
            // back as null.
            writeString(price)
            writeString(amount)
            writeString(total)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfirmOrderData> = ConfirmOrderDataCreator()
    }

    class ConfirmOrderDataCreator : Parcelable.Creator<ConfirmOrderData> {
        override fun createFromParcel(parcel: Parcel): ConfirmOrderData {
            parcel.run {
                // The first five reads use !! because writeToParcel only writes non-null values
                // into those positions.
                return ConfirmOrderData(
                    readString()!!,
                    readString()!!,
                    OrderSide.valueOf(readString()!!),
                    OrderType.valueOf(readString()!!),
                    readString()!!,
                    readString(),
                    readString(),
                    readString()
                )
            }
        }

        override fun newArray(size: Int): Array<ConfirmOrderData?> = arrayOfNulls(size)
    }
}
