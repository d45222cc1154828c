// Stand-in for the monitoring agent's constants; see DynatraceAgent.
package agent

object DynatraceDefaults {
    const val TAG = "dtxAgent"
}
