/*
 * Holds one action as Gson reads it from JSON: the action string, the Approver entries attached to
 * it, and the masRequired and masTotal counts.
 */
package app.wallet.beans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Action(
    @Expose
    @SerializedName("action")
    val action: String?,
    @Expose
    @SerializedName("approvers")
    val approvers: List<Approver>?,
    @Expose
    @SerializedName("masRequired")
    val masRequired: Long?,
    @Expose
    @SerializedName("masTotal")
    val masTotal: Long?
)
