/*
 * A null roundedCorners means no corner transform; otherwise each corner takes its own radius.
 */
package app.imageloader

/** How one image is shown; corner radii are in pixels. */
data class ImageOptions(val roundedCorners: RoundedCorners? = null) {

    data class RoundedCorners(val topLeft: Float, val topRight: Float, val bottomRight: Float, val bottomLeft: Float)
}
