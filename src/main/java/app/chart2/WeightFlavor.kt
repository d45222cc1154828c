/*
 * Optional main and sub weights; toJson leaves unset values out of the JSON entirely.
 */
package app.chart2

import org.json.JSONObject

data class WeightFlavor(
    val mainWeight: Int? = null,
    val subWeight: Int? = null
) {
    fun toJson(): JSONObject {
        return JSONObject().apply {
            if (mainWeight != null) this.put("mainWeight", mainWeight)
            if (subWeight != null) this.put("subWeight", subWeight)
        }
    }
}
