/*
 * Copies each entry of the Glide strategy's authHeaders onto the request before proceeding, so
 * every request through this interceptor carries them.
 */
package app.imageloader.glide

import app.imageloader.ImageLoader
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthHeaderInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val request = chain.request().newBuilder()

            (ImageLoader.config.imageLoaderStrategy as GlideImageLoaderStrategy).authHeaders.forEach {
                request.addHeader(it.key, it.value)
            }

            chain.proceed(request.build())
        } catch (e: Exception) {
            // Any failure, such as the configured strategy not being a GlideImageLoaderStrategy,
            // is rethrown as an IOException that keeps only the message.
            throw IOException(e.message)
        }
    }
}
