/*
 * Parses a JSON string into a touch scene and identifier, yielding null on malformed JSON or an
 * unknown scene.
 */
package app.chart2

import org.json.JSONObject

data class KlineTouchContext (
    var scene: Scene,
    var identifier: String?,
) {
    companion object  {
        fun fromJsonStr(str: String): KlineTouchContext? {
            try {
                val json = JSONObject(str)
                // A missing scene key makes getString throw, which the catch turns into null;
                // names must match exactly, e.g. "mainBoard".
                val candidateScene = Scene.values().firstOrNull { it.name == (json.getString("scene"))}
                if(candidateScene != null) {
                    // optString turns a missing identifier into an empty string rather than null.
                    return KlineTouchContext(
                        candidateScene,
                        json.optString("identifier", "")
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
    enum class Scene {
        mainBoard,
        subBoard
    }
}
