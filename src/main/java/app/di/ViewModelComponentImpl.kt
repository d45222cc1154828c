/*
 * Adapts the ViewModels table to Hilt's view-model factory: a Builder collects the saved state,
 * and the built component offers every table entry as a Provider bound to itself.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * Built for each view model that takes arguments: it holds that view model's saved state and
 * creates it with what the app component provides.
 */
class ViewModelComponentImpl(val app: AppComponent, val savedStateHandle: SavedStateHandle) :
    ViewModelComponent,
    GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * Builds a new map on each call. A view model is created only when a Provider's get() runs,
     * and it then receives this component with its app and saved state.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        ViewModels.providers.mapValues { (_, create) -> Provider { create(this) } }

    /**
     * No view model here is created through the assisted map.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    class Builder(private val app: AppComponent) : ViewModelComponentBuilder {
        private var handle: SavedStateHandle? = null

        override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }

        // The lifecycle is dropped.
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this

        // Without a savedStateHandle call, the view model gets a new empty handle instead of
        // failing.
        override fun build(): ViewModelComponent = ViewModelComponentImpl(app, handle ?: SavedStateHandle())
    }
}
