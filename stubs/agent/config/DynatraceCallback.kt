// Stand-in for the monitoring agent's configuration callback; see agent.DynatraceAgent.
package agent.config

class DynatraceCallback(val config: DynatraceConfig) {
    companion object {
        @JvmField
        val DEFAULT = DynatraceCallback(DynatraceConfig.builder().build())
    }
}
