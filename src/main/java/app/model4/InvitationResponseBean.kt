/*
 * Wraps invitation results as one list under invitationResps, null when that key is absent.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InvitationResponseBean(
    @Expose
    @SerializedName(value = "invitationResps")
    val invitationResps: ArrayList<InviteUserResultBean>?
)
