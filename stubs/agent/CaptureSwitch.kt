// Stand-in for the monitoring agent's capture switch; see agent.DynatraceAgent.
package agent

object CaptureSwitch {
    @JvmStatic
    fun isCapturing() = AgentState.active.get()
}
