package app.chart2

import ho.b_2

data class KlineTouchContext (
    var scene: Scene,
    var identifier: String?,
) {
    companion object  {
        /**
         * Returns null when parsing throws or the scene name matches no Scene constant exactly.
         */
        fun fromJsonStr(str: String): KlineTouchContext? {
            try {
                val json = b_2(str)
                // Matching is case-sensitive against the enum constant names.
                val candidateScene = Scene.values().firstOrNull { it.name == (json.h("scene"))}
                if(candidateScene != null) {
                    return KlineTouchContext(
                        candidateScene,
                        json.o("identifier", "")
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
