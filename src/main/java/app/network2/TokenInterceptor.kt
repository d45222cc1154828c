/*
 * Reads the header from every response, whatever its status. It writes to storage only when the
 * value is non-empty and differs from the stored token, so responses repeating the same token
 * cause no write. The response itself passes back unchanged.
 */
package app.network2

import app.prefs.ext.getToken
import app.prefs.ext.setToken
import app.storage.StorageManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the login token: when a response carries an x-auth-token header (as after login), its value
 * replaces the stored token that ApiClient sends with authed requests.
 */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val token = response.header(TOKEN_HEADER)
        if (!token.isNullOrEmpty() && token != StorageManager.get().getToken()) {
            StorageManager.get().setToken(token)
        }
        return response
    }

    private companion object {
        const val TOKEN_HEADER = "x-auth-token"
    }
}
