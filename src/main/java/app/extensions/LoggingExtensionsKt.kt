package app.extensions

import android.app.Activity
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.logging.Logger

/**
 * Logs under the runtime class's simple name, so each subclass gets its own tag rather than
 * Fragment.
 */
fun Fragment.log(message: String) {
    Logger.d(this::class.java.simpleName, message)
}

/**
 * Parses this string as a color, or returns null if it is not a valid color.
 */
@ColorInt
fun String.toColorIntOrNull(): Int? {
    return try {
        Color.parseColor(this)
    } catch (e: Exception) {
        null
    }
}

@ColorInt
fun String.toColorIntOrTransparent(): Int {
    return toColorIntOrNull() ?: Color.TRANSPARENT
}

fun Activity.log(message: String) {
    Logger.d(this::class.java.simpleName, message)
}

fun ViewModel.log(message: String) {
    Logger.d(this::class.java.simpleName, message)
}
