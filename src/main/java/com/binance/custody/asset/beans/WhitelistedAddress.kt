/*
 * Holds one whitelisted address with its asset and network, plus optional id, label, symbol, tag
 * and memo, read from JSON by Gson through the annotated names. It is Parcelable by hand as eight
 * strings in a fixed order. Network also embeds these records inline in its own parcel, so a
 * change to this layout changes Network's parcel format too.
 */
package com.binance.custody.asset.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WhitelistedAddress(
    @SerializedName("address") @Expose val address: String,
    @SerializedName("asset") @Expose val asset: String,
    @SerializedName("network") @Expose val network: String,
    @SerializedName("id") @Expose var id: String?,
    @SerializedName("label") @Expose var label: String?,
    @SerializedName("symbol") @Expose var symbol: String?,
    @SerializedName("tag") @Expose var tag: String?,
    @SerializedName("memo") @Expose val memo: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Network.writeToParcel calls this method directly for each list entry, so the order of these
     * eight writes must stay in step with WhitelistedAddressCreator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(asset)
        parcel.writeString(network)
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(symbol)
        parcel.writeString(tag)
        parcel.writeString(memo)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhitelistedAddress> = WhitelistedAddressCreator()
    }

    class WhitelistedAddressCreator : Parcelable.Creator<WhitelistedAddress> {
        override fun createFromParcel(parcel: Parcel): WhitelistedAddress {
            // The !! operator throws NullPointerException if address, asset or network was written
            // as null, while the remaining five strings may be null.
            val address = parcel.readString()!!
            val asset = parcel.readString()!!
            val network = parcel.readString()!!
            val id = parcel.readString()
            val label = parcel.readString()
            val symbol = parcel.readString()
            val tag = parcel.readString()
            val memo = parcel.readString()

            return WhitelistedAddress(address, asset, network, id, label, symbol, tag, memo)
        }

        override fun newArray(size: Int): Array<WhitelistedAddress?> = arrayOfNulls(size)
    }
}
