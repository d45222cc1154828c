/*
 * Holds optional axis styling settings and serializes only the ones that were set into a
 * JSONObject. A null field is left out of the output rather than written as a JSON null.
 */
package app.chart2

import org.json.JSONObject

// 坐标轴风味
data class AxisFlavor(
    val paintBg: Boolean? = null,
    val color: Int? = null,
    val borderColor: Int? = null,
    val borderWidth: Double? = null,
    val horizonWidth: Double? = null,
    val textAxisPadding: Double? = null,
    val textTopPadding: Double? = null,
    val xBottomPadding: Double? = null,
    val textEndPadding: Double? = null,
    val indicatorTextStartPadding: Double? = null,
    val defaultRightOffset: Double? = null,
    val showOnlyCenterValue: Boolean? = null,
    val showBorder: Boolean? = null
) {
    /**
     * Builds a new object on each call and checks each field on its own. An all-default instance
     * yields {}, and AxisFlavor(color = 5) yields {"color":5}.
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            if (paintBg != null) this.put("paintBg", paintBg)
            if (color != null) this.put("color", color)
            if (borderColor != null) this.put("borderColor", borderColor)
            // A NaN or infinite width or padding makes put throw JSONException.
            if (borderWidth != null) this.put("borderWidth", borderWidth)
            if (horizonWidth != null) this.put("horizonWidth", horizonWidth)
            if (textAxisPadding != null) this.put("textAxisPadding", textAxisPadding)
            if (textTopPadding != null) this.put("textTopPadding", textTopPadding)
            if (xBottomPadding != null) this.put("xBottomPadding", xBottomPadding)
            if (textEndPadding != null) this.put("textEndPadding", textEndPadding)
            if (indicatorTextStartPadding != null) this.put("indicatorTextStartPadding", indicatorTextStartPadding)
            if (defaultRightOffset != null) this.put("defaultRightOffset", defaultRightOffset)
            if (showOnlyCenterValue != null) this.put("showOnlyCenterValue", showOnlyCenterValue)
            if (showBorder != null) this.put("showBorder", showBorder)
        }
    }
}
