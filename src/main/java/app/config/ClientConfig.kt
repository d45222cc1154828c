/*
 * Each read of appContext asks AppContext.getContext() again; nothing is cached here.
 */
package app.config

import android.content.Context
import app.util.AppContext

/**
 * The app's client-wide settings as the pair pager reads them: the application context, for
 * resource strings outside any screen.
 */
object ClientConfig {
    val appContext: Context
        get() = AppContext.getContext()
}
