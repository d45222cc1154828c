/*
 * Forwards image loads to the strategy held in its config, using the config's default options
 * unless a request replaces them. init must run before any load, since reading the lateinit config
 * earlier throws UninitializedPropertyAccessException.
 */
package app.imageloader

import android.content.Context
import android.widget.ImageView

/**
 * Loads images into views through the strategy of its config. CustodyApp initialises it once at
 * start; views then call load(url).into(view) or load(view, url).
 */
object ImageLoader {

    lateinit var config: ImageLoaderConfig
        private set

    fun init(context: Context, config: ImageLoaderConfig) {
        this.config = config
        // Prefers the application context, so the strategy never holds on to an activity.
        config.imageLoaderStrategy.init(context.applicationContext ?: context, config)
    }

    fun load(url: String?) = Request(url, config.defaultOptions)

    fun load(view: ImageView, url: String?) = load(url).into(view)

    class Request(private val url: String?, private var options: ImageOptions) {

        fun applyOptions(options: ImageOptions) = apply { this.options = options }

        fun into(view: ImageView) = config.imageLoaderStrategy.load(view, url, options)
    }
}
