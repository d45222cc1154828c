/*
 * Builds the activity component lazily, on the first request for it. It also wraps the default
 * view model factory in Hilt's activity factory, which builds the view models Hilt knows from that
 * component and leaves the rest to the default one.
 */
package app.ui.base

import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity2
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of a screen with nothing to inject whose view models still take constructor arguments:
 * they come from the activity's component, as the injected screens' bases give them.
 */
abstract class BaseActivity : BaseActivity2(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
