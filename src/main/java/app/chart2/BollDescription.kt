/*
 * Mutable settings for three lines (upper, middle and lower), each with a color, width and name,
 * plus cycle and k. fromJson overwrites all eleven fields in place, and toJsonObject writes them
 * back under the same keys, so the two round-trip.
 */
package app.chart2

import org.json.JSONObject

data class BollDescription(
    var uppColor: Int = 0,
    var midColor: Int = 0,
    var lowColor: Int = 0,
    var uppWidth: Double = 0.0,
    var midWidth: Double = 0.0,
    var lowWidth: Double = 0.0,
    var uppName: String = "",
    var midName: String = "",
    var lowName: String = "",
    var cycle: Int = 0,
    var k: Int = 0
) {
    fun fromJson(jsonStr: String) {
        // Every key is required. A missing or non-convertible value throws JSONException, and
        // fields assigned before the failing one keep their new values.
        val json = JSONObject(jsonStr)
        uppColor = json.getInt("uppColor")
        midColor = json.getInt("midColor")
        lowColor = json.getInt("lowColor")
        uppWidth = json.getDouble("uppWidth")
        midWidth = json.getDouble("midWidth")
        lowWidth = json.getDouble("lowWidth")
        uppName = json.getString("uppName")
        midName = json.getString("midName")
        lowName = json.getString("lowName")
        cycle = json.getInt("cycle")
        k = json.getInt("k")
    }

    /**
     * Unlike the flavor classes, this writes every field, including defaults.
     */
    fun toJsonObject(): JSONObject {
        return JSONObject().apply {
            this.put("uppColor", uppColor)
            this.put("midColor", midColor)
            this.put("lowColor", lowColor)
            this.put("uppWidth", uppWidth)
            this.put("midWidth", midWidth)
            this.put("lowWidth", lowWidth)
            this.put("uppName", uppName)
            this.put("midName", midName)
            this.put("lowName", lowName)
            this.put("cycle", cycle)
            this.put("k", k)
        }
    }
}
