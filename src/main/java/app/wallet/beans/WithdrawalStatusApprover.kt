/*
 * Records one approver's state on a withdrawal as read by Gson: identity, status, a Long time, and
 * the me and hasApproved flags.
 */
package app.wallet.beans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * No property has a default value.
 */
data class WithdrawalStatusApprover(
    @SerializedName("email")
    @Expose
    val email: String,
    @SerializedName("status")
    @Expose
    val status: String,
    @SerializedName("time")
    @Expose
    val time: Long,
    @SerializedName("userId")
    @Expose
    val userId: String,
    @SerializedName("userName")
    @Expose
    val userName: String,
    @SerializedName("me")
    @Expose
    val me : Boolean,
    @SerializedName("hasApproved")
    @Expose
    val hasApproved : Boolean
)
