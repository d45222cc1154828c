/*
 * Gson model of one page of invoices, with the cursor, hasMore flag and total count that come with
 * it.
 */
package app.wallet

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class InvoiceListBean(
    @Expose
    @SerializedName("cursor")
    val cursor: String,
    @Expose
    @SerializedName("data")
    val `data`: List<InvoiceBean>,
    @Expose
    @SerializedName("hasMore")
    val hasMore: Boolean,
    @Expose
    @SerializedName("total")
    val total: Int
)
