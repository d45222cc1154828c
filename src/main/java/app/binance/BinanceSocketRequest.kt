/*
 * Builds Gson-serialized websocket request bodies: build maps each SocketStream to its query for
 * params and uses the SocketAction enum name as method.
 */
package app.binance

import com.google.gson.annotations.SerializedName

data class BinanceSocketRequest private constructor(
    @SerializedName("method") val method: String,
    @SerializedName("params") val params: List<String>,
    @SerializedName("id") val id: Int)
{
    companion object Builder
    {
        // Without an explicit id, two requests built in the same millisecond, or exactly 600000 ms
        // apart, get the same id.
        fun build(action: SocketAction, streams: List<SocketStream>, id: Int? = null): BinanceSocketRequest
        {
            return BinanceSocketRequest(
                method = action.name,
                params = streams.map { it.query },
                id = id ?: randomId())
        }

        // milliseconds of the clock, repeating every 10 minutes
        private fun randomId(): Int = (System.currentTimeMillis() % 600000L).toInt()
    }
}
