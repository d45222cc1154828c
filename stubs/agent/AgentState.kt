// Stand-in for the monitoring agent's global switches; see DynatraceAgent.
package agent

import java.util.concurrent.atomic.AtomicBoolean

object AgentState {
    @JvmField
    val active = AtomicBoolean(false)

    @JvmField
    var debugLogging = false
}
