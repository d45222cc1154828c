/*
 * Carries the traceId and orderViewId returned after a transaction submission. Gson reads it from
 * JSON through its Expose and SerializedName mappings, and it can be passed between Android
 * components as a Parcelable. writeToParcel writes the two strings in the same order the creator
 * reads them back.
 */
package com.binance.custody.wallet.beans

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SubmitTranslationBean(
    @Expose
    @SerializedName("traceId")
    val traceId: String,
    @Expose
    @SerializedName("orderViewId")
    val orderViewId: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubmitTranslationBean> = SubmitTranslationBeanCreator()
    }

    class SubmitTranslationBeanCreator : Parcelable.Creator<SubmitTranslationBean> {
        override fun createFromParcel(source: Parcel): SubmitTranslationBean {
            // Reads traceId, then orderViewId, matching writeToParcel; a null string in either
            // slot throws on the non-null assertion.
            return SubmitTranslationBean(
                source.readString()!!,
                source.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SubmitTranslationBean?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(traceId)
        dest.writeString(orderViewId)
    }
}
