/*
 * Calls WebSettings.getDefaultUserAgent only for its side effect; a null context does nothing, and
 * any failure is swallowed.
 */
package startup

import android.content.Context
import android.webkit.WebSettings

/**
 * Loads the system WebView off the main thread while a web page's screen attaches, so making its
 * view later does not stall the screen.
 */
object ContextInitializer {
    fun initialize(context: Context?) {
        context ?: return
        runCatching { WebSettings.getDefaultUserAgent(context) }
    }
}
