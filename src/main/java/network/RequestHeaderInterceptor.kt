/*
 * Swaps a marker header for headers registered earlier under its value: callers store a map with
 * putHeaders, then send a request whose marker header carries that id.
 */
package network

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Replaces the request-id marker header with the headers registered for that id.
 */
object RequestHeaderInterceptor : Interceptor {

    private const val SPEC_REQUEST_ID = "bard_request_id"

    private val pendingHeaders = ConcurrentHashMap<String, Map<String, String>>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        val specReqId = request.header(SPEC_REQUEST_ID)
        if (specReqId != null) {
            requestBuilder.removeHeader(SPEC_REQUEST_ID)
            // Unknown ids or empty maps add nothing, though the marker is still stripped.
            val id = specReqId.takeIf { pendingHeaders.containsKey(it) && !pendingHeaders[it].isNullOrEmpty() }
            if (id != null) {
                // Removing the map means each registration serves one request.
                pendingHeaders.remove(id)?.forEach {
                    requestBuilder.header(it.key, it.value)
                }
            }
        }
        return chain.proceed(requestBuilder.build())
    }

    /**
     * Null maps are ignored; reusing an id replaces its map.
     */
    fun putHeaders(requestId: String, headers: Map<String, String>?) {
        if (headers != null) {
            pendingHeaders[requestId] = headers
        }
    }
}
