package approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One person on an approval: the initiator or an approver, with where they stand on it.
 */
data class ApprovalUserBean(
    @Expose @SerializedName("userId") val userId: String,
    @Expose @SerializedName("displayName") val displayName: String,
    @Expose @SerializedName("email") val email: String,
    @Expose @SerializedName("isMe") val isMe: Boolean,
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("time") val time: Long?,
    @Expose @SerializedName("role") val role: String?
)
