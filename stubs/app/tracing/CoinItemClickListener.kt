// Stand-in for the monitoring agent's table of requests being traced; see Candle.
package app.tracing

import okhttp3.Request
import java.util.WeakHashMap

object CoinItemClickListener {
    @JvmField
    val hybridModule: MutableMap<Request, ActivityUtils> = WeakHashMap()
}
