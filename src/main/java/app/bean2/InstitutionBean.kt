/*
 * Holds one institution record as Gson reads it from JSON, each property bound to its key by
 * @SerializedName and marked with @Expose for Gson builders that skip unannotated fields.
 */
package app.bean2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only institutionId and invitationId are nullable, and the statuses and applicationTime stay as
 * raw strings that are never parsed here.
 */
data class InstitutionBean(
    @SerializedName("applicationStatus")
    @Expose
    val applicationStatus: String,

    @SerializedName("applicationTime")
    @Expose
    val applicationTime: String,

    @SerializedName("incorporationCountry")
    @Expose
    val incorporationCountry: String,

    @SerializedName("institutionId")
    @Expose
    val institutionId: String?,

    @SerializedName("invitationId")
    @Expose
    val invitationId: String?,
    @SerializedName("invitationStatus")
    @Expose
    val invitationStatus: String,
    @SerializedName("kycStatus")
    @Expose
    val kycStatus: String,
    @SerializedName("legalEntityName")
    @Expose
    val legalEntityName: String,

    @SerializedName("countryIcon")
    @Expose
    val countryIcon: String,

)
