// Stand-in for the monitoring agent's restart call; see DynatraceAgent.
package agent

import agent.config.DynatraceCallback
import agent.store.DynatraceStore

object DynatraceInit {
    /** Keeps the new configuration; the agent stays off, as nothing starts it here. */
    @JvmStatic
    fun reinit(optedIn: Boolean, callback: DynatraceCallback) {
        DynatraceStore.setConfig(callback.config)
    }
}
