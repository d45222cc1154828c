/*
 * Holds one deposit network's names, protocol, deposit and withdraw availability and optional memo
 * requirement, filled from JSON by Gson through the serialized names and passed between Android
 * components as a Parcelable or Serializable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order. Booleans travel as ints, and the nullable needMemo carries
 * an extra flag ahead of its value.
 */
package com.veldetix.base.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DepositNetworkBean(
    @SerializedName("networkName")
    @Expose
    val networkName: String?,

    @SerializedName("networkFullName")
    @Expose
    val networkFullName: String?,

    @SerializedName("protocol")
    @Expose
    val protocol: String?,

    @SerializedName("canDeposit")
    @Expose
    val canDeposit: Boolean,

    @SerializedName("canWithdraw")
    @Expose
    val canWithdraw: Boolean,

    @SerializedName("needMemo")
    @Expose
    val needMemo: Boolean?
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(networkName)
            writeString(networkFullName)
            writeString(protocol)
            // Booleans are written as 1 or 0, and the read side tests != 0, so any nonzero int
            // reads back as true.
            writeInt(if (canDeposit) 1 else 0)
            writeInt(if (canWithdraw) 1 else 0)
            // A presence flag, followed by the value only when it is set
            needMemo.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    // A null needMemo takes one int and a set one takes two, so false is written
                    // as 1 then 0.
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }

        }
    }

    companion object CREATOR : Parcelable.Creator<DepositNetworkBean> {
        override fun createFromParcel(parcel: Parcel): DepositNetworkBean {
            // Reads mirror writeToParcel: three strings, two boolean ints, then the needMemo flag.
            return DepositNetworkBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if(parcel.readInt() != 0)
                {
                    // The second int is read only when the flag is nonzero; reading it anyway
                    // would shift every later read by one int.
                    parcel.readInt() != 0
                }else null
            )
        }

        override fun newArray(size: Int): Array<DepositNetworkBean?> {
            return arrayOfNulls(size)
        }
    }
}
