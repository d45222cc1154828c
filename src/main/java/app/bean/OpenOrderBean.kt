/*
 * Wraps a list of ZenveFenOrderBean entries with a count, read by Gson from "data" and "total".
 */
package app.bean

import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OpenOrderBean(
    @Expose
    @SerializedName("data")
    val data: List<ZenveFenOrderBean>,
    @Expose
    @SerializedName("total")
    val total: Long
)
