/*
 * Describes one user of an institution as Gson decodes it, with approval rights, order limits and
 * shared wallet ids; MultiApprovalBean carries a list of these.
 */
package app.bean2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key approver binds to isApprover, the one property named apart from its key; both
 * limits are nullable strings and the wallet id list may be null.
 */
data class InstitutionUserBean (
    @SerializedName("approver")
    @Expose
    val isApprover: Boolean,
    @SerializedName("displayName")
    @Expose
    val displayName: String,
    @SerializedName("email")
    @Expose
    val email: String,
    @SerializedName("institutionId")
    @Expose
    val institutionId: String?,
    @SerializedName("invitationStatus")
    @Expose
    val invitationStatus: String,
    @SerializedName("kycStatus")
    @Expose
    val kycStatus: String,
    @SerializedName("role")
    @Expose
    val role: String,
    @SerializedName("userId")
    @Expose
    val userId: String,

    @SerializedName("limitPerOrder")
    @Expose
    val limitPerOrder: String?,

    @SerializedName("limitPerDay")
    @Expose
    val limitPerDay: String?,

    @SerializedName("tradableSharedWalletId")
    @Expose
    val tradableSharedWalletId: ArrayList<String>?,

    )
