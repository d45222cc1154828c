// Stand-in for the monitoring agent's privacy configuration; see agent.DynatraceAgent.
package agent.config

data class DynatraceConfig(
    val dataCollectionLevel: Int,
    val crashReportingOptedIn: Boolean,
    val crashReplayOptedIn: Boolean
) {
    class Builder(from: DynatraceConfig?) {
        private var level = from?.dataCollectionLevel ?: 1
        private var crashReporting = from?.crashReportingOptedIn ?: false
        private var crashReplay = from?.crashReplayOptedIn ?: false

        fun dataCollectionLevel(level: Int) = apply { this.level = level }
        fun crashReportingOptedIn(optedIn: Boolean) = apply { crashReporting = optedIn }
        fun crashReplayOptedIn(optedIn: Boolean) = apply { crashReplay = optedIn }
        fun build() = DynatraceConfig(level, crashReporting, crashReplay)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder(null)

        @JvmStatic
        fun builder(from: DynatraceConfig) = Builder(from)
    }
}
