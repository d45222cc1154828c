/*
 * Gives the activity's view models Hilt's factory: getDefaultViewModelProviderFactory wraps the
 * default factory through DefaultViewModelFactories. The activity's component comes from
 * generatedComponent, which reads it from an ActivityComponentManager built on first use. No
 * injection step runs here, unlike the other two bases in this package.
 */
package hilt;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for a screen that has no injected fields but whose view models take arguments: it gives
 * them the injecting view model factory.
 */
public abstract class BaseHiltActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {
    /**
     * volatile, so a thread that finds it set without taking the lock also sees the manager's
     * construction complete.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking creates at most one manager per activity instance.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
