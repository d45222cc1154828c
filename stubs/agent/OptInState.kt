// Stand-in for the monitoring agent's privacy opt-in; see DynatraceAgent. Nobody has opted in.
package agent

object OptInState {
    @JvmStatic
    fun isOptedIn() = false

    @JvmStatic
    fun isCrashReplayOptedIn() = false
}
