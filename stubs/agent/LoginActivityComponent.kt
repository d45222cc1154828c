// Stand-in for the monitoring agent's capture switch; see agent.DynatraceAgent.
package agent

object LoginActivityComponent {
    @JvmStatic
    fun isCapturing() = AgentState.active.get()
}
