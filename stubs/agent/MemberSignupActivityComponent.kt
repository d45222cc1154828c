// Stand-in for the monitoring agent's event kinds; see agent.DynatraceAgent.
package agent

object MemberSignupActivityComponent {
    const val WEB_REQUEST = "WEB_REQUEST"
}
