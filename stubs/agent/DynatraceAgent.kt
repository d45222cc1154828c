// Stand-in for the mobile monitoring agent's runtime. The agent itself is a vendor SDK that no
// registry serves; this one never starts, so the app sees it disabled and opted out.
package agent

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences

object DynatraceAgent {

    class SimpleAgentInfo(val isAgentEnabled: Boolean)

    class Storage(val preferences: SharedPreferences)

    @JvmStatic
    fun getSimpleAgentInfo() = SimpleAgentInfo(isAgentEnabled = AgentState.active.get())

    /** The agent keeps its settings in the app's own preferences, under its own file. */
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun getStorage(): Storage {
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
        return Storage(app.getSharedPreferences("dynatrace_agent", Context.MODE_PRIVATE))
    }
}
