/*
 * Carries an invitation's email, role, message and success flag, plus optional shared-wallet ids
 * and limits, and passes it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel handle the seven fields in one fixed order, so a new field must take
 * the same position in both.
 */
package com.binance.custody.launcher.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class InviteUserInfo(
        val email: String? = "",
        val role: String? = "",
        val message: String? = "",
        val success: Boolean = false,
        val tradableSharedWalletId: ArrayList<String>? = null,
        val limitPerOrder: String? = null,
        val limitPerDay: String? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(role)
        out.writeString(message)
        // The flag is stored as 1 or 0, and any nonzero int reads back as true.
        out.writeInt(if (success) 1 else 0)
        out.writeStringList(tradableSharedWalletId)
        out.writeString(limitPerOrder)
        out.writeString(limitPerDay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InviteUserInfo> {
            override fun createFromParcel(parcel: Parcel): InviteUserInfo {
                // Every string is read as nullable, so a null email, role or message comes back
                // null rather than as the empty default.
                return InviteUserInfo(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<InviteUserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
