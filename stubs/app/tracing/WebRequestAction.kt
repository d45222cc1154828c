// Stand-in for the monitoring agent's web-request action: it records a traced request from its
// first phase to its last; see CallMethod.
package app.tracing

import agent.Action
import agent.ProcessStep

class WebRequestAction(val step: ProcessStep?, val identifier: Long) {
    @JvmField
    var clientTrace: ClientTrace? = null

    @JvmField
    var action: Action? = null

    @JvmField
    var completed = false

    fun update(trace: ClientTrace) {
        completed = trace.phase != TracePhase.PRE_EXEC
    }

    fun finish(trace: ClientTrace) {
        clientTrace = trace
    }
}
