/*
 * Holds one indicator line's settings for Gson; @Expose only matters when Gson skips unannotated
 * fields, and width and color are kept as strings.
 */
package app.binance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class KLineSetModel(
    @Expose @SerializedName("indicatorName") val indicatorName: String,
    @Expose @SerializedName("indicatorNum") val indicatorNum: Int,
    @Expose @SerializedName("lineWidth") val lineWidth: String,
    @Expose @SerializedName("lineColor") val lineColor: String,
    @Expose @SerializedName("isCheck") val isCheck: Boolean,
)
