// Stand-in for the monitoring agent's current process step; see agent.DynatraceAgent.
package agent

class ProcessStep {
    private var action: Action? = null

    fun currentAction(): Action? = action

    companion object {
        /** Nothing runs the agent here, so there is no current step. */
        @JvmField
        var current: ProcessStep? = null
    }
}
