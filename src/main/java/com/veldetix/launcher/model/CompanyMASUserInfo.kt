/*
 * Carries one institution user's profile, role and approver flag plus a mutable selection flag,
 * and implements Parcelable by hand. The companion's create copies fields from an
 * InstitutionUserBean, while writeToParcel and CREATOR must keep the same field order so a parcel
 * reads back into the right properties.
 */
package com.veldetix.launcher.model

import android.os.Parcel
import android.os.Parcelable
import app.bean2.InstitutionUserBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompanyMASUserInfo(
        val userId: String,
        val displayName: String,
        val email: String,
        val invitationStatus: String,
        val kycStatus: String,
        val role: String?,
        val isApprover: Boolean,
        var isSelected :Boolean
, ) : Parcelable {

    // The build has no parcelize compiler plugin, so the parcel layout is written out here in
    // constructor order, as @Parcelize would generate it.
    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0 ints; role is the only field that may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(displayName)
        out.writeString(email)
        out.writeString(invitationStatus)
        out.writeString(kycStatus)
        out.writeString(role)
        out.writeInt(if (isApprover) 1 else 0)
        // isSelected is written too, so the current selection comes back rather than the initial
        // approver value.
        out.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompanyMASUserInfo> = object : Parcelable.Creator<CompanyMASUserInfo> {
            // Reads in the order writeToParcel wrote; every string except role is asserted with
            // !!, so a null there throws NullPointerException.
            override fun createFromParcel(parcel: Parcel) = CompanyMASUserInfo(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<CompanyMASUserInfo?> = arrayOfNulls(size)
        }

          // Selection starts out mirroring the approver flag
          fun create(bean: InstitutionUserBean ):CompanyMASUserInfo{
            return CompanyMASUserInfo(userId = bean.userId, displayName = bean.displayName,
                email = bean.email, invitationStatus = bean.invitationStatus,
                kycStatus = bean.kycStatus, role = bean.role, isApprover = bean.isApprover, isSelected = bean.isApprover)

        }
    }
}
