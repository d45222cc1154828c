// Stand-in for the monitoring agent's names of its data collection levels; see agent.DynatraceAgent.
package enumutil

object LevelNames {
    private val names = listOf("OFF", "PERFORMANCE", "USER_BEHAVIOR")

    /** Levels count from 1; anything outside the known range collects nothing. */
    @JvmStatic
    fun nameOf(level: Int): String = names.getOrElse(level - 1) { names[0] }
}
