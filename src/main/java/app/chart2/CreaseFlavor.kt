/*
 * Holds optional colour and fill settings for increases and decreases, and turns them into a JSON
 * object that carries only the settings that were given.
 */
package app.chart2

import org.json.JSONObject

data class CreaseFlavor(
    val increaseColor: Int? = null,
    val decreaseColor: Int? = null,
    val decreaseFill : Boolean? = null,
    val increaseFill : Boolean? = null,
    val increaseTransparentColor : Int? = null,
    val decreaseTransparentColor : Int? = null,
) {

    /**
     * Each null property is skipped, so CreaseFlavor(increaseColor = 5).toJson() yields just
     * {"increaseColor":5}.
     */
    fun toJson(): JSONObject {
        val out = JSONObject()
        increaseColor?.let { out.put("increaseColor", it) }
        decreaseColor?.let { out.put("decreaseColor", it) }
        decreaseFill?.let { out.put("decreaseFill", it) }
        increaseFill?.let { out.put("increaseFill", it) }
        increaseTransparentColor?.let { out.put("increaseTransparentColor", it) }
        decreaseTransparentColor?.let { out.put("decreaseTransparentColor", it) }
        return out
    }
}
