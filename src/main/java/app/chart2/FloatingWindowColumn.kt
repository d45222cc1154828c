/*
 * Holds a column's entry key and title and serializes both unconditionally into a JSONObject.
 */
package app.chart2

import org.json.JSONObject

data class FloatingWindowColumn(
    var entryKey:String,
    var title:String
) {
    fun toJsonObject(): JSONObject {
        val mapping = JSONObject()
        mapping.put("entryKey", entryKey)
        mapping.put("title", title)
        return mapping
    }
}
