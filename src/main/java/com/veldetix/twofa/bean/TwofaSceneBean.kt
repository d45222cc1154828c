/*
 * Carries a two-factor scene decoded by Gson: the verification entries still to bind and to
 * verify, a request id and a verified count. It can also move between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order. Each list
 * goes as a 0/1 presence flag, then its size and entries, and then come the id string and the
 * count.
 */
package com.veldetix.twofa.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TwofaSceneBean(
    @Expose
    @SerializedName("needBound")
    val needBound: List<VerificationBean>?,

    @Expose
    @SerializedName("needVerified")
    val needVerified: List<VerificationBean>?,

    @Expose
    @SerializedName("requestId")
    val requestId: String,

    @Expose
    @SerializedName("verifiedNum")
    val verifiedNum: Int
) : Parcelable {
    /**
     * Reads fields back in write order. A flag of 0 restores null rather than an empty list, so a
     * null list and an empty one stay distinct after the round trip.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ArrayList<VerificationBean>().apply {
            repeat(parcel.readInt()) {
                add(VerificationBean.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<VerificationBean>().apply {
            repeat(parcel.readInt()) {
                add(VerificationBean.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (needBound == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // For a list of two entries the parcel gets 1, then 2, then each entry's own fields,
            // which matches the read side's flag check and repeat(count).
            parcel.writeInt(needBound.size)
            needBound.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (needVerified == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(needVerified.size)
            needVerified.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(requestId)
        parcel.writeInt(verifiedNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TwofaSceneBean> {
        override fun createFromParcel(parcel: Parcel): TwofaSceneBean {
            return TwofaSceneBean(parcel)
        }

        override fun newArray(size: Int): Array<TwofaSceneBean?> {
            return arrayOfNulls(size)
        }
    }
}
