/*
 * Implementations get init once with the config, then a load call per image shown.
 */
package app.imageloader

import android.content.Context
import android.widget.ImageView

/** The library behind ImageLoader. */
interface ImageLoaderStrategy {
    fun init(context: Context, config: ImageLoaderConfig)

    fun load(view: ImageView, url: String?, options: ImageOptions)
}
