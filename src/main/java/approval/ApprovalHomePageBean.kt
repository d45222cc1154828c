/*
 * Gson-mapped approval home page payload: pending and request lists, flags for more of each and
 * history, and a total pending count.
 */
package approval

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both lists are nullable, so an absent or null JSON key leaves them null.
 */
data class ApprovalHomePageBean(
    @Expose @SerializedName("hasHistory") val hasHistory: Boolean,
    @Expose @SerializedName("hasMorePendings") val hasMorePendings: Boolean,
    @Expose @SerializedName("hasMoreRequests") val hasMoreRequests: Boolean,
    @Expose @SerializedName("totalPendings") val totalPendings: Int,
    @Expose @SerializedName("pendings") val pendings: List<ApprovalBean>?,
    @Expose @SerializedName("requests") val requests: List<ApprovalBean>?
)
