package approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import permission.PermissionConfig

/**
 * 审批详情
 * */
data class ApprovalDetailBean(
    @Expose @SerializedName("id") val id: String,
    @Expose @SerializedName("initiator") val initiator: ApprovalUserBean?,
    @Expose @SerializedName("approvers") val approvers: List<ApprovalUserBean>?,
    @Expose @SerializedName("isInitiator") val isInitiator: Boolean?,
    @Expose @SerializedName("masRequired") val masRequired: Int,
    @Expose @SerializedName("permissionConfig") val permissionConfig: PermissionConfig?,
    @Expose @SerializedName("masTotal") val masTotal: Int,
    @Expose @SerializedName("approvedNum") val approvedNum: Int,
    @Expose @SerializedName("rejectedNum") val rejectedNum: Int,
    @Expose @SerializedName("status") val status: String,
    @Expose @SerializedName("content") val content: String,
    @Expose @SerializedName("type") val type: String,
    @Expose @SerializedName("initiateTime") val initiateTime: Long,
    @Expose @SerializedName("actionTime") val actionTime: Long,

    )
