/*
 * Holds a destination wallet with its name, ids, type and balance fields, read from JSON by Gson
 * through the annotated names. It is Parcelable by hand, with six strings and one trailing int
 * written and read in the same fixed order. Every string is nullable, so the creator applies no !!
 * checks, and type, amount, availableAmount and amountScale are var so they can be changed after
 * the object is created.
 */
package com.binance.custody.asset.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ToWallet(
    @SerializedName("walletName") @Expose val walletName: String?,
    @SerializedName("walletId") @Expose val walletId: String?,
    @SerializedName("institutionId") @Expose val institutionId: String?,
    @SerializedName("type") @Expose var type: String?,
    @SerializedName("amount") @Expose var amount: String?,
    @SerializedName("availableAmount") @Expose var availableAmount: String?,
    @SerializedName("amountScale") @Expose var amountScale: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(walletName)
        parcel.writeString(walletId)
        parcel.writeString(institutionId)
        parcel.writeString(type)
        parcel.writeString(amount)
        parcel.writeString(availableAmount)
        // amountScale is written last as an int, so the creator must read it only after the six
        // strings.
        parcel.writeInt(amountScale)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToWallet> = ToWalletCreator()
    }

    class ToWalletCreator : Parcelable.Creator<ToWallet> {
        /**
         * Reads the values in write order, and each string that was written as null comes back as
         * null from readString.
         */
        override fun createFromParcel(parcel: Parcel): ToWallet {
            val walletName = parcel.readString()
            val walletId = parcel.readString()
            val institutionId = parcel.readString()
            val type = parcel.readString()
            val amount = parcel.readString()
            val availableAmount = parcel.readString()
            val amountScale = parcel.readInt()

            return ToWallet(walletName, walletId, institutionId, type, amount, availableAmount, amountScale)
        }

        override fun newArray(size: Int): Array<ToWallet?> = arrayOfNulls(size)
    }
}
