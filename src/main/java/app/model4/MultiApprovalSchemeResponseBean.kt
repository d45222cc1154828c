/*
 * Reads a single nullable approvalId from a JSON response, and a missing key gives null.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MultiApprovalSchemeResponseBean(
    @SerializedName("approvalId")
    @Expose
    val approvalId: String?,

    )
