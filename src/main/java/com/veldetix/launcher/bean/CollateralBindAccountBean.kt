/*
 * Holds one collateral binding record that Gson parses by the serialized names shown, and lets it
 * pass between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the seven values in the same order and with matching types.
 */
package com.veldetix.launcher.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CollateralBindAccountBean(
    @Expose
    @SerializedName("id")
    val id: String,
    @Expose
    @SerializedName("institutionId")
    val institutionId: String,
    @Expose
    @SerializedName("legalEntityName")
    val legalEntityName: String,
    @Expose
    @SerializedName("status")
    val status: Int,
    @Expose
    @SerializedName("walletId")
    val walletId: String,
    @Expose
    @SerializedName("walletName")
    val walletName: String,
    @Expose
    @SerializedName("thirdUserId")
    val thirdUserId: String
):Parcelable {

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back by that exact
     * sequence. Any field that is reordered or added here must be changed the same way there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(institutionId)
        out.writeString(legalEntityName)
        // status is the only Int, so the reader must call readInt at this same position, or every
        // later field shifts.
        out.writeInt(status)
        out.writeString(walletId)
        out.writeString(walletName)
        out.writeString(thirdUserId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CollateralBindAccountBean> {
        override fun createFromParcel(parcel: Parcel): CollateralBindAccountBean {
            // Each readString result is forced with !!, so a parcel that holds a null string
            // throws NullPointerException and no bean is built.
            return CollateralBindAccountBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CollateralBindAccountBean?> {
            return arrayOfNulls(size)
        }
    }
}
