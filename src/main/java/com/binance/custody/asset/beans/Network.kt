/*
 * Holds one network entry with amounts, an optional whitelist and display names, read from JSON by
 * Gson through the annotated field names. It is also Parcelable by hand, so writeToParcel and
 * NetworkCreator.createFromParcel must use exactly the same field order and types. The whitelist
 * is written as a presence flag, then a count, then each WhitelistedAddress's own fields inline,
 * which keeps a null list distinct from an empty one.
 */
package com.binance.custody.asset.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Network(
    @SerializedName("amount") @Expose val amount: String,
    @SerializedName("availableAmount") @Expose val availableAmount: String,
    @SerializedName("amountScale") @Expose val amountScale: Int,
    @SerializedName("id") @Expose val id: String,
    @SerializedName("network") @Expose val network: String,
    @SerializedName("whiteList") @Expose val whitelistedAddressList: List<WhitelistedAddress>?,
    @SerializedName("minimum") @Expose val minimum: String,
    @SerializedName("protocol") @Expose val protocol: String?,
    @SerializedName("nativeCoin") @Expose val nativeCoin: String?,
    @SerializedName("congested") @Expose val congested: Boolean,
    @SerializedName("fullName") @Expose val fullName: String?,
    @SerializedName("networkFullName") @Expose val networkFullName: String?

) : Parcelable {
    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(availableAmount)
        parcel.writeInt(amountScale)
        parcel.writeString(id)
        parcel.writeString(network)
        // Flag 0 stands for a null list. For two addresses the parcel holds 1, then 2, then two
        // blocks of eight strings each.
        if (whitelistedAddressList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(whitelistedAddressList.size)
            // Entries go in without any class marker, so the reader must decode them with
            // WhitelistedAddress.CREATOR in the same count.
            whitelistedAddressList.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(minimum)
        parcel.writeString(protocol)
        parcel.writeString(nativeCoin)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (congested) 1 else 0)
        parcel.writeString(fullName)
        parcel.writeString(networkFullName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Network> = NetworkCreator()
    }

    class NetworkCreator : Parcelable.Creator<Network> {
        override fun createFromParcel(parcel: Parcel): Network {
            // The !! operator throws NullPointerException if the parcel holds null for amount,
            // availableAmount, id, network or minimum.
            val amount = parcel.readString()!!
            val availableAmount = parcel.readString()!!
            val amountScale = parcel.readInt()
            val id = parcel.readString()!!
            val network = parcel.readString()!!
            val whitelistedAddresses: MutableList<WhitelistedAddress>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                mutableListOf<WhitelistedAddress>().apply {
                    repeat(size) {
                        add(WhitelistedAddress.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            val minimum = parcel.readString()!!
            val protocol = parcel.readString()
            val nativeCoin = parcel.readString()
            val congested = parcel.readInt() != 0
            val fullName = parcel.readString()
            val networkFullName = parcel.readString()

            return Network(amount, availableAmount, amountScale, id, network, whitelistedAddresses, minimum, protocol, nativeCoin, congested, fullName, networkFullName)
        }

        override fun newArray(size: Int): Array<Network?> = arrayOfNulls(size)
    }
}
