// Stand-in for the monitoring agent's logger; see agent.DynatraceAgent.
package agent.logging

import android.util.Log

object AgentLog {
    @JvmStatic
    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }
}
