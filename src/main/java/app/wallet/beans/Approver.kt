/*
 * Describes one approver as Gson reads it from JSON, keeping the display name, email, iuid and
 * userID as nullable strings.
 */
package app.wallet.beans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Approver(
    @Expose
    @SerializedName("displayName")
    val displayName: String?,
    @Expose
    @SerializedName("email")
    val email: String?,
    @Expose
    @SerializedName("iuid")
    val iuid: String?,
    @Expose
    @SerializedName("userID")
    val userID: String?
)
