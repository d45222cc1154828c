/*
 * Wraps each response body in a ProgressResponseBody that reports download progress to one shared
 * dispatcher. Callers register a listener under a URL string. The dispatcher finds that listener
 * by the decoded request URL and skips repeated byte counts. It unregisters the URL once bytesRead
 * reaches a known contentLength.
 */
package app.imageloader.glide

import android.net.Uri
import app.imageloader.glide.ProgressResponseBody.ProgressListener
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

internal object ProgressInterceptor: Interceptor {
    private val listenerMap = ConcurrentHashMap<String, ProgressListener>()
    private val progressMap = ConcurrentHashMap<String, Long>()
    /**
     * Created on first use; one dispatcher serves all responses and reads both maps above.
     */
    private val listener by lazy(ProgressDispatcherFactory::invoke)

    /**
     * The key must equal the decoded request URL, or this listener never receives updates.
     */
    fun registerListener(url: String, listener: ProgressListener) {
        this.listenerMap[url] = listener
    }

    fun unregisterListener(url: String) {
        this.listenerMap.remove(url)
        this.progressMap.remove(url)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val request = chain.request()
            val originalResponse = chain.proceed(request)
            originalResponse.newBuilder()
                .body(originalResponse.body?.let {
                    // A null body stays null, so that response gets no progress reporting.
                    ProgressResponseBody(request.url, it, listener)
                })
                .build()
        } catch (e: Exception) {
            throw IOException(e.message)
        }
    }

    private object ProgressDispatcherFactory: () -> ProgressDispatcherFactory.ProgressDispatcher {
        override fun invoke(): ProgressDispatcher {
            return ProgressDispatcher()
        }

        // Forwards progress to the listener registered for the decoded URL, skipping repeated values.
        class ProgressDispatcher: ProgressListener {
            override fun update(url: HttpUrl, bytesRead: Long, contentLength: Long) {
                val key = Uri.decode(url.toString())
                listenerMap[key]?.let {
                    // Both entries are removed first, yet this final update is still delivered
                    // through the listener captured as it.
                    if (contentLength >= 0 && contentLength <= bytesRead) {
                        unregisterListener(key)
                    }
                    // An unchanged bytesRead returns early, so a listener never sees the same
                    // count twice in a row.
                    progressMap[key]?.let { oldValue ->
                        if (oldValue == bytesRead) {
                            return
                        }
                    }
                    progressMap[key] = bytesRead
                    it.update(url, bytesRead, contentLength)
                }
            }
        }
    }
}
