// Stand-in for the monitoring agent's action-end callbacks and switches; see ViewTracker.
package app.tracing

import java.util.concurrent.atomic.AtomicBoolean

object ClickTrace {

    interface Kind

    enum class Action : Kind { Clicked }

    enum class Event : Kind { Clicked }

    enum class State : Kind { Clicked }

    enum class Type : Kind { Clicked }

    enum class TraceEvent : Kind { Clicked, PageSelected }

    class Configuration {
        /** Web requests are not traced: there is no agent to report them to. */
        @JvmField
        var webRequestTracking = false
    }

    @JvmField
    val configuration = Configuration()

    @JvmField
    val initialized = AtomicBoolean(false)

    @JvmStatic
    fun end(kind: Kind) {
        ViewTracker.currentAction = null
    }

    @JvmStatic
    fun finish(kind: Kind) = end(kind)

    @JvmStatic
    fun exit(kind: Kind) = end(kind)

    @JvmStatic
    fun endEvent(kind: Kind) = end(kind)
}
