/*
 * Holds one device login record that Gson parses and that passes between Android components as a
 * Parcelable. Eight values are written and read back in the same order. positionCity is the only
 * nullable field and the only one read back without a null assertion.
 */
package com.veldetix.launcher.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceInfoBean(
    @Expose
    @SerializedName("deviceFingerprint")
    val deviceFingerprint: String,
    @Expose
    @SerializedName("deviceName")
    val deviceName: String,
    @Expose
    @SerializedName("deviceType")
    val deviceType: String,
    @Expose
    @SerializedName("ip")
    val ip: String,
    @Expose
    @SerializedName("loginTime")
    val loginTime: Long,
    @Expose
    @SerializedName("positionCity")
    val positionCity: String?,
    @Expose
    @SerializedName("positionCountry")
    val positionCountry: String,
    @Expose
    @SerializedName("userId")
    val userId: String
):Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deviceFingerprint)
        out.writeString(deviceName)
        out.writeString(deviceType)
        out.writeString(ip)
        // loginTime is written as a long, so the reader must call readLong at this same position,
        // or every later field is misread.
        out.writeLong(loginTime)
        // writeString accepts null, so a missing city is written as null and read back as null.
        out.writeString(positionCity)
        out.writeString(positionCountry)
        out.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceInfoBean> {
        override fun createFromParcel(parcel: Parcel): DeviceInfoBean {
            // Every string except positionCity is forced with !!, so a null in any of those
            // positions throws NullPointerException while the bean is being rebuilt.
            return DeviceInfoBean(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeviceInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
