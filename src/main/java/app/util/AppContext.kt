/*
 * Holds one Application for static access from both Java and Kotlin. init stores it, and every
 * getter reads the same lateinit field, so any read before init throws
 * UninitializedPropertyAccessException.
 */
package app.util

import android.app.Application
import android.content.Context

/**
 * The application, for code that has no context of its own. CustodyApp sets it before any other
 * startup step; callers read it as a property or through the getters.
 */
object AppContext {

    private lateinit var app: Application

    @JvmStatic
    fun init(application: Application) {
        app = application
    }

    @JvmStatic
    fun getApplication(): Application = app

    @JvmStatic
    fun getContext(): Context = app

    val application: Application
        /**
         * The JVM names application() and context() keep these getters from clashing with
         * getApplication() and getContext() above.
         */
        @JvmName("application") get() = app

    val context: Context
        @JvmName("context") get() = app
}
