/*
 * Describes one drawing's type, flags, colours, width and dash pattern, and converts it from a
 * JSON string and to a JSONObject.
 */
package app.chart2

import app.chart3.DrawingType
import org.json.JSONObject

data class DrawingData(
    var type: DrawingType,
    var isSelected : Boolean,
    var isLocked : Boolean,
    var color : Int,
    var width : Int,
    var fillColor : Int,
    var dashGap : Double,
    var dashWidth : Double,
) {
    companion object
    {
        // Returns null instead of throwing when the text is not JSON, a key is missing or has the
        // wrong type, or no DrawingType has the stored name; the error's stack trace is printed.
        fun fromJsonStr(str: String) : DrawingData? {
            try {
                val j = JSONObject(str)

                // The first call throws if no constant's name matches the stored string, which
                // lands in the catch.
                return DrawingType.values().first {
                    it.name == j.getString("type")
                }.let { type ->
                    val selected = j.getBoolean("isSelected")
                    val locked = j.getBoolean("isLocked")
                    val width = j.getInt("width")
                    val color = j.getInt("color")
                    val fillColor = j.getInt("fillColor")
                    val dashGap = j.getDouble("dashGap")
                    val dashWidth = j.getDouble("dashWidth")
                    DrawingData(type,selected,locked,color, width, fillColor, dashGap, dashWidth)
                }
            }
            catch(e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    /**
     * Writes every field except type, under the keys fromJsonStr reads.
     */
    fun toJson() : JSONObject {
        val json = JSONObject()
        json.put("isSelected",isSelected)
        json.put("isLocked",isLocked)
        json.put("color",color)
        json.put("width",width)
        json.put("fillColor",fillColor)
        json.put("dashGap",dashGap)
        json.put("dashWidth",dashWidth)
        return json
    }

}
