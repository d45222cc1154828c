package com.veldetix.launcher.model

import android.os.Parcelable
import app.bean2.InstitutionUserBean
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can be passed in bundles, and isSelected is the only mutable field.
 */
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
    companion object {

          // Selection starts out mirroring the approver flag
          fun create(bean: InstitutionUserBean ):CompanyMASUserInfo{
            return CompanyMASUserInfo(userId = bean.userId, displayName = bean.displayName,
                email = bean.email, invitationStatus = bean.invitationStatus,
                kycStatus = bean.kycStatus, role = bean.role, isApprover = bean.isApprover, isSelected = bean.isApprover)

        }
    }
}
