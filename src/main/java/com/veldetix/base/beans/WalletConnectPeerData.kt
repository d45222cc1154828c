/*
 * Holds a WalletConnect peer's id, url, name, description, icons and optional chain id. create
 * builds it from a Session.PeerData, and the Parcelable methods pass it between components. Writes
 * and reads follow one field order. The icon list uses writeStringList and createStringArrayList,
 * and chainId has an int flag ahead of its long. WalletConnectDetailData embeds this layout at the
 * head of its own parcel.
 */
package com.veldetix.base.beans

import android.os.Parcel
import android.os.Parcelable
import walletconnect.Session

data class WalletConnectPeerData(
    val id: String? = null,
    val url: String? = null,
    val name: String? = null,
    val description: String? = null,
    val icons: List<String>? = null,
    val chainId: Long?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(url)
            writeString(name)
            writeString(description)
            writeStringList(icons)
            // A null chainId writes only the 0 flag. A chain id of 1 writes the int 1 and then the
            // long 1.
            if (chainId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(chainId)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<WalletConnectPeerData> {
        override fun createFromParcel(parcel: Parcel): WalletConnectPeerData {
            return WalletConnectPeerData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                }
            )
        }

        /**
         * When meta is null, url, name and description become empty strings but icons stays null;
         * id and chainId are copied as given.
         */
        fun create(peerData: Session.PeerData): WalletConnectPeerData {
            return WalletConnectPeerData(
                id = peerData.id,
                url = peerData.meta?.url ?: "",
                name = peerData.meta?.name ?: "",
                description = peerData.meta?.description ?: "",
                icons = peerData.meta?.icons,
                chainId = peerData.chainId
            )
        }

        override fun newArray(size: Int): Array<WalletConnectPeerData?> {
            return arrayOfNulls(size)
        }
    }
}
