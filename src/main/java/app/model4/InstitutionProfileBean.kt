/*
 * Gson reads an institution's name, id, masRequired, masTotal and userNum from the matching JSON
 * keys.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields without calling this constructor, so a missing Int key reads as 0.
 */
data class InstitutionProfileBean(
    @Expose
    @SerializedName(value = "insitutionName")
    val insitutionName: String,
    @Expose
    @SerializedName(value = "institutionId")
    val institutionId: String,
    @Expose
    @SerializedName(value = "masRequired")
    val masRequired: Int,
    @Expose
    @SerializedName(value = "masTotal")
    val masTotal: Int,
    @Expose
    @SerializedName(value = "userNum")
    val userNum: Int
)
