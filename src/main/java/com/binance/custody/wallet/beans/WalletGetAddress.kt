/*
 * Pairs a Gson-mapped walletId and address from the address lookup, and is Parcelable so it can be
 * passed between Android components.
 */
package com.binance.custody.wallet.beans

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WalletGetAddress(
    @Expose
    @SerializedName("walletId")
    val walletId: String?,
    @Expose
    @SerializedName("address")
    val address: String?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletGetAddress> = WalletGetAddressCreator()
    }

    class WalletGetAddressCreator : Parcelable.Creator<WalletGetAddress> {
        override fun createFromParcel(source: Parcel): WalletGetAddress {
            // Both fields are nullable, so nulls written by writeToParcel read back as null; the
            // read order, walletId then address, must match the write order.
            return WalletGetAddress(
                source.readString(),
                source.readString(),
            )
        }

        override fun newArray(size: Int): Array<WalletGetAddress?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(walletId)
        dest.writeString(address)
    }
}
