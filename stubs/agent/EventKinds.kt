// Stand-in for the monitoring agent's event kinds; see agent.DynatraceAgent.
package agent

object EventKinds {
    const val WEB_REQUEST = "WEB_REQUEST"
}
