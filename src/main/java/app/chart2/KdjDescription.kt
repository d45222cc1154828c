/*
 * Holds a color, width and name for each of the K, D and J lines plus a cycle, flattened into one
 * JSONObject.
 */
package app.chart2

import org.json.JSONObject

data class KdjDescription (
    var kColor: Int,
    var dColor: Int,
    var jColor: Int,

    var kWidth: Double,
    var dWidth: Double,
    var jWidth: Double,

    var kName: String,
    var dName: String,
    var jName: String,
    var cycle: Int
) {
    fun toJsonObject(): JSONObject {
        val mapping = JSONObject()

        // Colors are written as raw Int values with no format conversion.
        mapping.put("kColor", kColor)
        mapping.put("dColor", dColor)
        mapping.put("jColor", jColor)

        mapping.put("kWidth", kWidth)
        mapping.put("dWidth", dWidth)
        mapping.put("jWidth", jWidth)

        mapping.put("kName", kName)
        mapping.put("dName", dName)
        mapping.put("jName", jName)
        mapping.put("cycle", cycle)
        return mapping
    }

}
