/*
 * A page of spot trades as Gson reads it: the trades and their total count.
 */
package app.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SpotTradeList(
    @Expose
    @SerializedName("data")
    val `data`: List<SpotTrade>,
    @Expose
    @SerializedName("total")
    val total: Long
)
