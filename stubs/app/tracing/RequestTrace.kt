// Stand-in for the monitoring agent's trace of one OkHttp request; see CallMethod.
package app.tracing

import okhttp3.Request
import okhttp3.Response

class RequestTrace(
    @JvmField val request: Request?,
    operation: CallMethod,
    phase: TracePhase,
    statusCode: Int
) : ClientTrace(operation, phase, statusCode) {

    private var response: Response? = null

    fun setResponse(response: Response?) {
        this.response = response
    }

    override fun getUrl(): String = request?.url?.toString().orEmpty()

    override fun getContentType(): String = response?.header("Content-Type").orEmpty()

    override fun getMessage(): String = response?.message.orEmpty()

    override fun getHost(): String = request?.url?.host.orEmpty()
}
