/*
 * Describes a coin entry parsed from JSON through Gson annotations and passed between Android
 * components as a Parcelable. writeToParcel and MirroredCoinBeanCreator must keep the same
 * twelve-field order. Only amount and borrowMinLimit may be null.
 */
package com.binance.custody.launcher.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MirroredCoinBean(
    @SerializedName("id") @Expose val id: String,
    @SerializedName("network") @Expose val network: String,
    @SerializedName("symbol") @Expose val symbol: String,
    @SerializedName("fullName") @Expose val fullName: String,
    @SerializedName("networkFullName") @Expose val networkFullName: String,
    @SerializedName("protocol") @Expose val protocol: String,
    @SerializedName("amount") @Expose val amount: String?,
    @SerializedName("amountScale") @Expose val amountScale: Int,
    @SerializedName("iconUrl") @Expose val iconUrl: String,
    @SerializedName("isMainCoin") @Expose val isMainCoin: Boolean,
    @SerializedName("assetToken") @Expose val assetToken: String,
    @SerializedName("borrowMinLimit") @Expose val borrowMinLimit: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the parcel layout, so it must match the reads in createFromParcel
     * one for one.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(network)
        out.writeString(symbol)
        out.writeString(fullName)
        out.writeString(networkFullName)
        out.writeString(protocol)
        out.writeString(amount)
        out.writeInt(amountScale)
        out.writeString(iconUrl)
        // The flag is stored as an int, 1 for true and 0 for false. createFromParcel maps any
        // nonzero value back to true.
        out.writeInt(if (isMainCoin) 1 else 0)
        out.writeString(assetToken)
        out.writeString(borrowMinLimit)
    }

    class MirroredCoinBeanCreator : Parcelable.Creator<MirroredCoinBean> {
        override fun createFromParcel(parcel: Parcel): MirroredCoinBean {
            // Each !! throws NullPointerException if the parcel holds a null string where a
            // non-null field is expected. amount and borrowMinLimit are read without it because
            // their properties are nullable.
            return MirroredCoinBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MirroredCoinBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MirroredCoinBean> = MirroredCoinBeanCreator()
    }
}
