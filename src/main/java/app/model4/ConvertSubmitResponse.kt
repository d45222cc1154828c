/*
 * Carries the identifiers returned after a conversion is submitted, and any of them may be null.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConvertSubmitResponse(
    @Expose
    @SerializedName("convertId")
    val convertId: String?,
    @Expose
    @SerializedName("orderViewId")
    val orderViewId: String?,
    @Expose
    @SerializedName("approveId")
    val approveId: String?
) {
    /**
     * The output is labelled ConvertSubmitResponseBean, and absent identifiers print as "null".
     */
    override fun toString(): String =
        "ConvertSubmitResponseBean(convertId=$convertId, orderViewId=$orderViewId, approveId=$approveId)"
}
