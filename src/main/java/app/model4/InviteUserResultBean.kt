/*
 * One invite's outcome: email, role, message and a success flag that reads false when its key is
 * missing.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InviteUserResultBean(
    @Expose
    @SerializedName("email")
    val email: String?,
    @Expose
    @SerializedName("message")
    val message: String?,
    @Expose
    @SerializedName("role")
    val role: String?,
    @Expose
    @SerializedName("success")
    val success: Boolean
)
