/*
 * Downloads an image over HTTP and decodes it into a Bitmap, passing the connection and its input
 * stream through ViewTracker.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.logging.Logger
import app.tracing.ViewTracker
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class BitmapUtil {

    companion object {
        fun getBitmapFromURL(url: String): Bitmap? {
            return try {

                val connection = URL(url).openConnection()
                ViewTracker.track(connection)
                with(connection as HttpURLConnection) {
                    doInput = true
                    connect()
                    val input = ViewTracker.getInputStream(this)
                    // decodeStream gives null for bytes it cannot decode, so callers see null both
                    // for this and for a caught IOException.
                    BitmapFactory.decodeStream(input)
                }
            } catch (e: IOException) {
                Logger.e("BitmapUtil", "fail on getBitmapFromURL")
                null
            }
        }
    }
}
