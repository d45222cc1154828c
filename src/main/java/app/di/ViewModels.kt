package app.di

import androidx.lifecycle.ViewModel

/**
 * Every view model that takes constructor arguments, with how to make it. The others are made by
 * the default factory.
 */
object ViewModels {

    val providers: Map<Class<*>, (ViewModelComponentImpl) -> ViewModel> = mapOf()

    val keys: Map<Class<*>, Boolean> = providers.mapValues { true }
}
