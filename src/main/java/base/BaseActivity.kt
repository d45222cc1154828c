/*
 * Lets a subclass take its view models from Hilt. The activity component is built from this
 * activity on first request and then reused. The default view model factory is wrapped, so view
 * models known to that component are created through it and others by the usual factory.
 */
package base

import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity2
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The injection base of a screen with no fields to inject: it gives the screen its activity
 * component, whose factory builds the screen's view models with their arguments.
 */
abstract class BaseActivity : BaseActivity2(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    final override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
