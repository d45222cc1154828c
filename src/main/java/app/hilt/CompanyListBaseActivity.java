/*
 * Gives CompanyListActivity its Hilt member injection. The constructor registers a
 * context-available listener that calls inject(), which runs at most once per instance. inject()
 * takes the activity component from a lazily created ActivityComponentManager, casts it to
 * CompanyListInjector and hands over this. ViewModels made through the default factory also pass
 * through Hilt's activity factory.
 */
package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;
import com.binance.custody.launcher.activity.CompanyListActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CompanyListBaseActivity extends BaseActivity2 implements GeneratedComponentManager{
    /**
     * Volatile so the lock-free first null check in getComponentManager sees a manager fully
     * published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set before the injector call, so a repeated callback or a nested call made during injection
     * does not inject twice.
     */
    public boolean injected = false;

    public CompanyListBaseActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this {@link CompanyListActivity} once, when its context becomes available.
     */
    public void inject() {
        if (!injected) {
            // The component must implement CompanyListInjector and this must be a
            // CompanyListActivity, or a ClassCastException is thrown here.
            injected = true;
            ((CompanyListInjector) generatedComponent())
                    .injectCompanyListActivity((CompanyListActivity) this);
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // Rechecked under the lock so that two threads that both saw null still create
                // only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
