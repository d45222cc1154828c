/*
 * Wraps one page of transaction history from JSON: the row list plus the paging counters sent with
 * it.
 */
package app.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * dataList can be null, so callers must handle a missing list. The paging counters are taken as
 * sent and never computed here.
 */
data class TransactionHistoryBean(
    @SerializedName("list")
    @Expose
    val dataList: MutableList<TransactionHistoryData>?,
    @SerializedName("hasMore")
    @Expose
    val hasMore: Boolean,
    @SerializedName("pageIndex")
    @Expose
    val pageIndex: Int,
    @SerializedName("pageLimit")
    @Expose
    val pageLimit: Int,
    @SerializedName("totalCount")
    @Expose
    val totalCount: Int,
    @SerializedName("totalPage")
    @Expose
    val totalPage: Int
)
