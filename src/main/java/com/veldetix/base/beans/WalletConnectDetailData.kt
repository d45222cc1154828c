/*
 * Bundles a connected wallet's peer data with its id, name, address, connection time and network
 * for passing through a Parcel. The peer data is written first by WalletConnectPeerData itself,
 * and CREATOR reads it back through WalletConnectPeerData.createFromParcel before the five
 * strings.
 */
package com.veldetix.base.beans

import android.os.Parcel
import android.os.Parcelable

class WalletConnectDetailData(
    val peerData: WalletConnectPeerData,
    val connectWalletId: String = "",
    val connectWalletName: String = "",
    val address: String = "",
    val connectedSince: String = "",
    val network: String = ""
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WalletConnectDetailData> {
        override fun createFromParcel(parcel: Parcel): WalletConnectDetailData {
            return WalletConnectDetailData(
                WalletConnectPeerData.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WalletConnectDetailData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // This must stay first so that the peer fields lead the parcel where createFromParcel
            // expects them.
            peerData.writeToParcel(parcel, flags)
            writeString(connectWalletId)
            writeString(connectWalletName)
            writeString(address)
            writeString(connectedSince)
            writeString(network)
        }
    }
}
