package app.bean2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The user's companies: those the user applied to create, and those the user was invited to.
 */
data class CompanyListResult(
    @SerializedName("createdInstitutions")
    @Expose
    val createdInstitutions: List<InstitutionBean>? = null,

    @SerializedName("invitedInstitutions")
    @Expose
    val invitedInstitutions: List<InstitutionBean>? = null
)
