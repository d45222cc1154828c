// Stand-in for the monitoring agent's configuration; see agent.DynatraceAgent. No event kind is
// enabled, as the agent does not run.
package config

class AgentConfig private constructor() {
    class EventFilter {
        fun isEnabled(kind: String) = false
    }

    @JvmField
    val eventFilter = EventFilter()

    companion object {
        private val instance = AgentConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
