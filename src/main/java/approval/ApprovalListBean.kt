/*
 * Gson-mapped page of approvals, with a hasMore flag, nullable cursor, total count and nullable
 * data list.
 */
package approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ApprovalListBean(
    @Expose @SerializedName("hasMore") val hasMore: Boolean,
    @Expose @SerializedName("cursor") val cursor: String?,
    @Expose @SerializedName("total") val total: Int,
    @Expose @SerializedName("data") val data: List<ApprovalBean>?
)
