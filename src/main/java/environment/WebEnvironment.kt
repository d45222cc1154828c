/*
 * Forwards the possibly null context unchanged to ContextInitializer.initialize and adds no checks
 * or state of its own.
 */
package environment

import android.content.Context
import startup.ContextInitializer

/**
 * The web page screen's background WebView warm-up (see ContextInitializer).
 */
object WebEnvironment {
    fun initialize(context: Context?) = ContextInitializer.initialize(context)
}
