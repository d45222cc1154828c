/*
 * Application subclass that creates the injection root and exposes itself statically through
 * get().
 */
package app.component

import android.app.Application
import app.di.AppComponent
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Holds the application's injection component, which the activity, fragment and service
 * component managers look up through the application.
 */
open class BaseApplication : Application(), GeneratedComponentManagerHolder {

    /**
     * The manager builds AppComponent on first request and keeps that one instance for the
     * process.
     */
    private val componentManager = ApplicationComponentManager { AppComponent(this) }

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // Set before super.onCreate so code running from there can already call get(); a call
        // before onCreate throws, as instance is still uninitialized.
        instance = this
        super.onCreate()
    }

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun get(): BaseApplication = instance
    }
}
