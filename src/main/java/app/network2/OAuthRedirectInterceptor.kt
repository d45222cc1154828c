/*
 * Sends every request on unchanged. Only a 3xx whose Location contains oauth, in any letter case,
 * comes back rewritten; every other response returns as received.
 */
package app.network2

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The exchange answers a request without a valid session by redirecting to its OAuth login page.
 * As a network interceptor this sees that redirect before OkHttp follows it, and turns it into a
 * 401, so the client reports the call as unauthorized instead of parsing the login page.
 */
class OAuthRedirectInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val location = response.header("Location")
        // isRedirect is true for 300, 301, 302, 303, 307 and 308.
        if (response.isRedirect && location != null && location.contains("oauth", ignoreCase = true)) {
            return response.newBuilder()
                .code(401)
                .message("Unauthorized")
                .removeHeader("Location")
                .build()
        }
        return response
    }
}
