// Stand-in for the monitoring agent's table of requests being traced; see CallMethod.
package app.tracing

import okhttp3.Request
import java.util.WeakHashMap

object TracedRequests {
    @JvmField
    val byRequest: MutableMap<Request, WebRequestAction> = WeakHashMap()
}
