/*
 * Holds optional styling for a crosshair line, its circle and text box, plus hover behaviour, and
 * turns the given settings into a JSON object; every property defaults to null.
 */
package app.chart2

import org.json.JSONObject

data class CrosslineFlavor(
    val lineColor: Int? = null,
    val circleColor: Int? = null,
    val textRectColor: Int? = null,
    val textColor: Int? = null,
    val lineWidth: Double? = null,
    val dash: Double? = null,
    val gap: Double? = null,
    val textRectRadius: Double? = null,
    val textRectPadding : Double? = null,
    val textGap : Double? = null,
    val hover : Boolean? = null,
    val showVertLineOnly : Boolean? = null,
    val hoverDuration : Int? = null,
) {
    /**
     * Builds the object key by key and writes a property only when it is non-null, so an
     * all-default instance gives an empty object and callers can pass partial settings; each key
     * matches its property name exactly.
     */
    fun toJson(): JSONObject {
        val out = JSONObject()
        lineColor?.let { out.put("lineColor", it) }
        circleColor?.let { out.put("circleColor", it) }
        textRectColor?.let { out.put("textRectColor", it) }
        textColor?.let { out.put("textColor", it) }
        lineWidth?.let { out.put("lineWidth", it) }
        dash?.let { out.put("dash", it) }
        gap?.let { out.put("gap", it) }
        textRectRadius?.let { out.put("textRectRadius", it) }
        textRectPadding?.let { out.put("textRectPadding", it) }
        textGap?.let { out.put("textGap", it) }
        hover?.let { out.put("hover", it) }
        showVertLineOnly?.let { out.put("showVertLineOnly", it) }
        hoverDuration?.let { out.put("hoverDuration", it) }
        return out
    }

}
