// Stand-in for the monitoring agent's lookup of the action a request falls back to; see
// agent.DynatraceAgent.
package services

import agent.Action

object ServiceLocator {
    @JvmStatic
    fun fallbackAction(): Action? = null
}
