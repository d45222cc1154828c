/*
 * Writes one line before each call and one after it, both at the priority held in level. A failed
 * call logs its exception and rethrows it, so the rest of the chain sees the same failure.
 */
package interceptor

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request line and the response status with its time; level is the android.util.Log
 * priority used (4 = INFO).
 */
class LogInterceptor : Interceptor {
    var level: Int = Log.DEBUG

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.println(level, TAG, "--> ${request.method} ${request.url}")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.println(level, TAG, "<-- HTTP FAILED: $e")
            throw e
        }
        // Truncated to whole milliseconds, so 2_900_000 ns logs as 2ms.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Log.println(level, TAG, "<-- ${response.code} ${response.message} ${request.url} (${tookMs}ms)")
        return response
    }

    private companion object {
        const val TAG = "Aquarius"
    }
}
