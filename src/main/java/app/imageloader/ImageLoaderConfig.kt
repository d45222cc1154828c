package app.imageloader

import java.util.concurrent.Executor

/** What the image loader loads with, the options a request starts from, and where it decodes. */
class ImageLoaderConfig(
    val imageLoaderStrategy: ImageLoaderStrategy,
    val defaultOptions: ImageOptions = ImageOptions(),
    val executor: Executor? = null
)
