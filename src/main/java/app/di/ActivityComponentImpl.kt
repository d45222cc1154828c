package app.di

import android.app.Activity
import androidx.fragment.app.Fragment
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent

/**
 * One per activity: it injects the activity's fields and gives its view models their arguments.
 */
class ActivityComponentImpl(val app: AppComponent, val activity: Activity) :
    ActivityComponent,
    GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ViewModels.keys, ViewModelComponentImpl.Builder(app))

    override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
        private lateinit var fragment: Fragment

        override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }

        override fun build(): FragmentComponent = FragmentComponentImpl(app, fragment)
    }
}

/** One per fragment: it injects the fragment's fields and gives its view models their arguments. */
class FragmentComponentImpl(val app: AppComponent, val fragment: Fragment) :
    FragmentComponent,
    GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint {

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ViewModels.keys, ViewModelComponentImpl.Builder(app))
}
