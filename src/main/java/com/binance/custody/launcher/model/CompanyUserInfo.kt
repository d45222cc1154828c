/*
 * Holds one company user's profile, role and optional trading limits and passes it between Android
 * components as a Parcelable. writeToParcel writes the nine properties in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order, so any change to one list must be
 * made to the other.
 */
package com.binance.custody.launcher.model

import android.os.Parcel
import android.os.Parcelable

data class CompanyUserInfo(
        val userId: String,
        val displayName: String,
        val email: String,
        val invitationStatus: String,
        val kycStatus: String,
        val role: String?,
        var tradableSharedWalletId: ArrayList<String>? = null,
        var limitPerOrder: String? = null,
        var limitPerDay: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(displayName)
        out.writeString(email)
        out.writeString(invitationStatus)
        out.writeString(kycStatus)
        out.writeString(role)
        // writeStringList accepts null, and createStringArrayList returns null for it, so a
        // missing wallet list round-trips as null.
        out.writeStringList(tradableSharedWalletId)
        out.writeString(limitPerOrder)
        out.writeString(limitPerDay)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompanyUserInfo> {
            override fun createFromParcel(parcel: Parcel): CompanyUserInfo {
                // The first five reads are asserted non-null to match the non-null constructor
                // types, while role and both limits may come back null.
                return CompanyUserInfo(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CompanyUserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
