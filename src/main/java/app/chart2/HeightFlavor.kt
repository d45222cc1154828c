/*
 * Carries optional main and sub board heights for JSON serialization.
 */
package app.chart2

import org.json.JSONObject

data class HeightFlavor (
    val mainBoardHeight:Double? = null,
    val subBoardHeight:Double? = null
){
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        // A null height omits its key instead of writing a JSON null.
        mainBoardHeight?.let { jsonObject.put("mainBoardHeight", it) }
        subBoardHeight?.let { jsonObject.put("subBoardHeight", it) }
        return jsonObject
    }
}
