/*
 * Sets up Glide so that image URLs are fetched through an OkHttp client with progress and
 * auth-header interceptors, and registers an SVG decoder and an SVG-to-PictureDrawable transcoder.
 * The registry calls hand Glide a URL loader factory built on that client, a decoder from
 * InputStream to SVG, and a transcoder from SVG to PictureDrawable.
 */
package com.binance.imageloader.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import app.imageloader.glide.AuthHeaderInterceptor
import app.imageloader.glide.ProgressInterceptor
import app.svg.SvgDecoder
import app.svg.SvgToPictureTranscoder
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.caverock.androidsvg.SVG
import okhttp3.OkHttpClient
import java.io.InputStream

class GlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val headerInterceptor = AuthHeaderInterceptor()
        // ProgressInterceptor is added first, so in OkHttp's chain it wraps headerInterceptor and
        // sees each request before it does.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(ProgressInterceptor)
            .addInterceptor(headerInterceptor)
            .build()

        registry
            .i(
                GlideUrl::class.java,
                InputStream::class.java,
                OkHttpUrlLoader.Factory(okHttpClient)
            )
        registry.h(SVG::class.java, PictureDrawable::class.java, SvgToPictureTranscoder())
        // The decoder reads InputStream, the type the OkHttp URL loader factory above produces for
        // GlideUrl, so fetched bytes can be decoded as SVG.
        registry.d("legacy_append", InputStream::class.java, SVG::class.java, SvgDecoder())
    }
}
