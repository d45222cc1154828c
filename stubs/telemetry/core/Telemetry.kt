// Stand-in for an outside telemetry library's client; see telemetry.TelemetryHolder.
package telemetry.core

import android.content.Context

class Telemetry {
    class Options {
        var tag: String = ""
    }

    var options: Options? = null
        private set

    fun init(context: Context, options: Options) {
        this.options = options
    }
}
