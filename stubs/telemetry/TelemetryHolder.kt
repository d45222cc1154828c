// Stand-in for an outside telemetry library that no registry serves: it holds the one telemetry
// client and the options it was started with.
package telemetry

import telemetry.core.Telemetry

class TelemetryHolder private constructor() {
    val telemetry = Telemetry()

    companion object {
        private val instance = TelemetryHolder()

        @JvmStatic
        fun getInstance() = instance
    }
}
