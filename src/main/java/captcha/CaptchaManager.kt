/*
 * Forwards straight to ContextInitializer.initialize, passing the context on unchanged, null
 * included.
 */
package captcha

import android.content.Context
import startup.ContextInitializer

/**
 * Warms up the WebView the company application page and its captcha challenge run in, while the
 * page's screen attaches (see ContextInitializer).
 */
object CaptchaManager {
    fun initialize(context: Context?) = ContextInitializer.initialize(context)
}
