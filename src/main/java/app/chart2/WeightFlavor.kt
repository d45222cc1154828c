package app.chart2

import json.JsonObject2

data class WeightFlavor(
    val mainWeight: Int? = null,
    val subWeight: Int? = null
) {
    /**
     * Null fields are left out, so an empty flavor yields an empty JSON object.
     */
    fun toJson(): JsonObject2 {
        return JsonObject2().apply {
            if (mainWeight != null) this.put("mainWeight", mainWeight)
            if (subWeight != null) this.put("subWeight", subWeight)
        }
    }
}
