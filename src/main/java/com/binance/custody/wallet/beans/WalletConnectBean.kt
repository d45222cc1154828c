/*
 * Holds the fields of a WalletConnect send-transaction call so it can be handed between Android
 * components as a Parcelable and serialised for submission. create copies a
 * Session.MethodCall.SendTransaction. writeToParcel and the creator must keep the same field
 * order: id as a long, then seven strings.
 */
package com.binance.custody.wallet.beans

import android.os.Parcel
import android.os.Parcelable

import walletconnect.Session

data class WalletConnectBean(
    val id: Long,
    val from: String,
    val to: String?,
    val nonce: String?,
    val gasPrice: String?,
    val gas: String?,
    val value: String,
    val data: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletConnectBean> = WalletConnectBeanCreator()

        /**
         * A missing gasPrice or gasLimit becomes "0", so those two fields are non-null after
         * create, while to and nonce may stay null; gasLimit is stored in the gas field.
         */
        fun create(stData: Session.MethodCall.SendTransaction): WalletConnectBean {
            return WalletConnectBean(
                stData.id,
                stData.from,
                stData.to,
                stData.nonce,
                stData.gasPrice ?: "0",
                stData.gasLimit ?: "0",
                stData.value,
                stData.data,
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(from)
        dest.writeString(to)
        dest.writeString(nonce)
        dest.writeString(gasPrice)
        dest.writeString(gas)
        dest.writeString(value)
        dest.writeString(data)
    }

    class WalletConnectBeanCreator : Parcelable.Creator<WalletConnectBean> {
        override fun createFromParcel(source: Parcel): WalletConnectBean {
            // from, value and data are asserted non-null on read, so a parcel holding a null in
            // any of those slots throws.
            return WalletConnectBean(
                source.readLong(),
                source.readString()!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<WalletConnectBean?> {
            return arrayOfNulls(size)
        }
    }
}
