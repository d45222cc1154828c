/*
 * Holds one verification method from the Gson payload: a mask, a type and a required flag. It
 * serializes that method for Parcelable transport. The fields are written as two strings and an
 * int, and the Parcel constructor reads them back in that same order.
 */
package com.veldetix.twofa.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VerificationBean(
    @Expose
    @SerializedName("mask")
    val mask: String,

    @Expose
    @SerializedName("type")
    val type: String,

    @Expose
    @SerializedName("required")
    val required: Boolean
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        (parcel.readInt() != 0)
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mask)
        parcel.writeString(type)
        // The boolean is stored as 1 or 0; the reading constructor treats any non-zero int as
        // true.
        parcel.writeInt(if (required) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerificationBean> {
        override fun createFromParcel(parcel: Parcel): VerificationBean {
            return VerificationBean(parcel)
        }

        override fun newArray(size: Int): Array<VerificationBean?> {
            return arrayOfNulls(size)
        }
    }
}
