package approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *
 * 审批业务
 * */
data class ApprovalBean(
    @Expose @SerializedName("content") val content: String,
    @Expose @SerializedName("detailStatus") val detailStatus: String?,
    @Expose @SerializedName("id") val id: String,
    @Expose @SerializedName("initiateTime") val initiateTime: Long,
    @Expose @SerializedName("initiator") val initiator: ApprovalUserBean,
    @Expose @SerializedName("isInApproverList") val isInApproverList: Boolean,
    @Expose @SerializedName("isInitiator") val isInitiator: Boolean,
    @Expose @SerializedName("status") val status: String,
    @Expose @SerializedName("traceId") val traceId: String,
    @Expose @SerializedName("type") val type: String
)
