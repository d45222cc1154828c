/*
 * Carries one page of a paged list read from JSON by Gson: the data items plus hasMore, pageNo,
 * pageSize and total, which together give the paging state.
 */
package app.wallet.beans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TransactionApprovalPolicyResponse(
    @SerializedName("data")
    @Expose
    val data: List<Tap>?,
    @SerializedName("hasMore")
    @Expose
    val hasMore: Boolean,
    @SerializedName("pageNo")
    @Expose
    val pageNo: Long?,
    @SerializedName("pageSize")
    @Expose
    val pageSize: Long?,
    @SerializedName("total")
    @Expose
    val total: Long?
)
