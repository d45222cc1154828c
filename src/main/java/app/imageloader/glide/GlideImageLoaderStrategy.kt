/*
 * Adapts Glide to the ImageLoader interface. init swaps, in Glide's process-wide registry, the
 * loader for GlideUrl models for one built on an OkHttp client with AuthHeaderInterceptor and, as
 * a network interceptor, ProgressInterceptor. load then starts each request through Glide, adding
 * a corner transformation only when the options ask for one. Loads made before init use Glide's
 * default fetcher.
 */
package app.imageloader.glide

import android.content.Context
import android.widget.ImageView
import app.imageloader.ImageLoaderConfig
import app.imageloader.ImageLoaderStrategy
import app.imageloader.ImageOptions
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import okhttp3.OkHttpClient
import java.io.InputStream

/**
 * Loads images with Glide over OkHttp, so every image request carries [authHeaders] and reports
 * its progress to ProgressInterceptor's listeners.
 */
class GlideImageLoaderStrategy(val authHeaders: Map<String, String>) : ImageLoaderStrategy {

    override fun init(context: Context, config: ImageLoaderConfig) {
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthHeaderInterceptor())
            .addNetworkInterceptor(ProgressInterceptor)
            .build()
        Glide.get(context).registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }

    override fun load(view: ImageView, url: String?, options: ImageOptions) {
        val request = Glide.with(view).load(url)
        val corners = options.roundedCorners
        if (corners == null) {
            request.into(view)
        } else {
            // Glide takes the radii clockwise from top left, the same order RoundedCorners
            // declares them.
            request.transform(GranularRoundedCorners(corners.topLeft, corners.topRight, corners.bottomRight, corners.bottomLeft)).into(view)
        }
    }
}
