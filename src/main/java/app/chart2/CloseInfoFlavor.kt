/*
 * Holds optional styling for the close label, line and triangle, and toJson serializes it into a
 * JSONObject keyed by property name. Fields left null are omitted, so the object carries only what
 * the caller set.
 */
package app.chart2

import org.json.JSONObject

data class CloseInfoFlavor(
    val closeTextSize: Double? = null,
    val closeTextColor: Int? = null,
    val closeLabelStrokeColor: Int? = null,
    val closeLabelSolidColor: Int? = null,
    val closeLabelPadding: Double? = null,
    val closeLineColor: Int? = null,
    val closeLineWidth: Int? = null,
    val closeTriangleColor: Int? = null,
    val closeContainerRadius: Double? = null,
    val triangleSpaceText: Double? = null,
    val closeTriangleVisible: Boolean? = null
) {
    /**
     * Each put is guarded by let, so nulls never appear. For example,
     * CloseInfoFlavor(closeLineWidth = 2, closeTriangleVisible = false) gives
     * {"closeLineWidth":2,"closeTriangleVisible":false}, and closeLineWidth, being Int, is written
     * as an integer.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        closeTextSize?.let { json.put("closeTextSize", it) }
        closeTextColor?.let { json.put("closeTextColor", it) }
        closeLabelStrokeColor?.let { json.put("closeLabelStrokeColor", it) }
        closeLabelSolidColor?.let { json.put("closeLabelSolidColor", it) }
        closeLabelPadding?.let { json.put("closeLabelPadding", it) }
        closeLineColor?.let { json.put("closeLineColor", it) }
        closeLineWidth?.let { json.put("closeLineWidth", it) }
        closeTriangleColor?.let { json.put("closeTriangleColor", it) }
        closeContainerRadius?.let { json.put("closeContainerRadius", it) }
        triangleSpaceText?.let { json.put("triangleSpaceText", it) }
        closeTriangleVisible?.let { json.put("closeTriangleVisible",if (it) true else false) }
        return json
    }
}
