/*
 * Carries a message whose JSON keys map onto its fields through Gson annotations, and implements
 * Parcelable so it can be passed between Android components. writeToParcel and
 * DataMessageBeanCreator must write and read the five fields in the same order.
 */
package com.binance.custody.launcher.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DataMessageBean(
    @SerializedName("action") @Expose val action: Int,
    @SerializedName("internalPage") @Expose val internalPageUri: String?,
    @SerializedName("web") @Expose val webUrl: String?,
    @SerializedName("body") @Expose val message: String?,
    @SerializedName("title") @Expose val title: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order. Reordering either side shifts values into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(action)
        out.writeString(internalPageUri)
        out.writeString(webUrl)
        out.writeString(message)
        out.writeString(title)
    }

    class DataMessageBeanCreator : Parcelable.Creator<DataMessageBean> {
        override fun createFromParcel(parcel: Parcel): DataMessageBean {
            return DataMessageBean(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DataMessageBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataMessageBean> = DataMessageBeanCreator()
    }
}
