/*
 * Holds the four fields every wallet model shares and moves them through a Parcel. writeToParcel
 * writes id, name, userRole and the type's name, and ParcelCreator reads them back in that same
 * order to rebuild a BaseWallet. create builds one from a BaseWalletBean, using an empty name for
 * a null walletName and a null userRole.
 */
package com.veldetix.base.model

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseWalletBean
import app.model2.WalletType

open class BaseWallet(
    open val id: String,
    open val name: String,
    open val userRole: String?,
    open val type: WalletType,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(userRole)
        out.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseWallet> = ParcelCreator()
        fun create(bean: BaseWalletBean) = BaseWallet(
            id = bean.id,
            name = bean.walletName ?: "",
            userRole = null,
            type = WalletType.fromInt(bean.type),
        )
    }

    class ParcelCreator : Parcelable.Creator<BaseWallet> {

        override fun createFromParcel(parcel: Parcel): BaseWallet {
            // id and name were written as non-null strings, so the !! reads hold. userRole may
            // come back null, and the type is restored from its written name.
            return BaseWallet(parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                WalletType.valueOf(parcel.readString()!!))
        }

        override fun newArray(i: Int): Array<BaseWallet?> {
            return arrayOfNulls(i)
        }
    }
}
