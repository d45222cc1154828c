/*
 * Models one order record that Gson maps from JSON and that can be passed between Android
 * components as a Parcelable. Each @SerializedName gives the JSON key. @Expose only matters when
 * the Gson instance is built to skip unexposed fields. writeToParcel writes every property in
 * constructor order, and ZenveFenOrderBeanCreator calls the constructor positionally with reads in
 * that same order.
 */
package com.binance.custody.data.bean.trade

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from the property names: "cancelTraderId" fills cancelTraderID,
 * "orderId" fills orderID and "type" fills orderType.
 */
data class ZenveFenOrderBean(
    @Expose
    @SerializedName(value = "baseAsset")
    val baseAsset: String,
    @Expose
    @SerializedName(value = "quoteAsset")
    val quoteAsset: String,
    @Expose
    @SerializedName(value = "cancelTime")
    val cancelTime: Long,
    @Expose
    @SerializedName(value = "cancelTraderId")
    val cancelTraderID: String?,
    @Expose
    @SerializedName(value = "symbol")
    val symbol: String,
    @Expose
    @SerializedName(value = "createTime")
    val createTime: Long,
    @Expose
    @SerializedName(value = "cummulativeQuoteQty")//已成交的累计报价金额
    var cummulativeQuoteQty: String?,

    @Expose
    @SerializedName(value = "executedPrice")//平均成交价格
    val executedPrice: Double,

    @Expose
    @SerializedName(value = "executedQty")
    var executedQty: Double,

    @Expose
    @SerializedName(value = "orderId")
    val orderID: String,
    @Expose
    @SerializedName(value = "orderStatus")
    var orderStatus: String,
    @Expose
    @SerializedName(value = "type")
    val orderType: String,
    @Expose
    @SerializedName(value = "price")
    var price: Double,
    @Expose
    @SerializedName(value = "quantity")
    var quantity: Double,
    @Expose
    @SerializedName(value = "quoteOrderQty")
    var quoteOrderQty: Double,

    @Expose
    @SerializedName(value = "side")
    val side: String,
    @Expose
    @SerializedName(value = "updateTime")
    val updateTime: Long,
    @Expose
    @SerializedName(value = "cancelTraderEmail")
    val cancelTraderEmail: String?,
    @Expose
    @SerializedName(value = "cancelTraderName")
    val cancelTraderName: String?,
    @Expose
    @SerializedName(value = "institutionId")
    val institutionId: String,
    @Expose
    @SerializedName(value = "traderEmail")
    val traderEmail: String,
    @Expose
    @SerializedName(value = "traderId")
    val traderId: Long,
    @Expose
    @SerializedName(value = "traderName")
    val traderName: String,
    @Expose
    @SerializedName(value = "walletId")
    val walletId: Long,
    @Expose
    @SerializedName(value = "walletName")
    val walletName: String
) : Parcelable {
    // Each write's type must match the read at the same position: writeLong with readLong,
    // writeDouble with readDouble and writeString with readString. A single swapped or missing
    // entry shifts every value read after it.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(baseAsset)
            writeString(quoteAsset)
            writeLong(cancelTime)
            // cancelTraderID, cummulativeQuoteQty, cancelTraderEmail and cancelTraderName are the
            // only nullable strings, and writeString stores null for them as-is.
            writeString(cancelTraderID)
            writeString(symbol)
            writeLong(createTime)
            writeString(cummulativeQuoteQty)
            // Prices and quantities go into the parcel as raw doubles, while cummulativeQuoteQty
            // stays a String.
            writeDouble(executedPrice)
            writeDouble(executedQty)
            writeString(orderID)
            writeString(orderStatus)
            writeString(orderType)
            writeDouble(price)
            writeDouble(quantity)
            writeDouble(quoteOrderQty)
            writeString(side)
            writeLong(updateTime)
            writeString(cancelTraderEmail)
            writeString(cancelTraderName)
            writeString(institutionId)
            writeString(traderEmail)
            writeLong(traderId)
            writeString(traderName)
            writeLong(walletId)
            writeString(walletName)
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    companion object {
        /**
         * Must be a static field named CREATOR for Android to find it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ZenveFenOrderBean> = ZenveFenOrderBeanCreator()
    }

    class ZenveFenOrderBeanCreator : Parcelable.Creator<ZenveFenOrderBean> {
        override fun createFromParcel(parcel: Parcel): ZenveFenOrderBean {
            parcel.run {
                // Reads use !! only where the constructor parameter is non-null. For example, the
                // fourth read (cancelTraderID) and the seventh (cummulativeQuoteQty) stay
                // nullable, as do the eighteenth and nineteenth (cancelTraderEmail and
                // cancelTraderName).
                return ZenveFenOrderBean(
                    readString()!!,
                    readString()!!,
                    readLong(),
                    readString(),
                    readString()!!,
                    readLong(),
                    readString(),
                    readDouble(),
                    readDouble(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readDouble(),
                    readDouble(),
                    readDouble(),
                    readString()!!,
                    readLong(),
                    readString(),
                    readString(),
                    readString()!!,
                    readString()!!,
                    readLong(),
                    readString()!!,
                    readLong(),
                    readString()!!
                )
            }
        }

        /**
         * Returns an array of the requested size with every slot null, for Android to fill when
         * reading Parcelable arrays.
         */
        override fun newArray(size: Int): Array<ZenveFenOrderBean?> {
            return arrayOfNulls(size)
        }

    }
}
