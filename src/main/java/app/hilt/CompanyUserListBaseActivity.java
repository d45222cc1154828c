/*
 * Injects CompanyUserListActivity through Hilt. The constructor registers a context-available
 * listener that invokes inject(), and the injected flag limits that to one run per instance.
 * inject() reads the activity component from an ActivityComponentManager created on first use,
 * casts it to CompanyUserListInjector and passes this. The default ViewModel factory is replaced
 * by Hilt's activity factory, which wraps the superclass one.
 */
package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;
import com.binance.custody.launcher.activity.CompanyUserListActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CompanyUserListBaseActivity extends BaseActivity2 implements GeneratedComponentManager{
    /**
     * Volatile so the first null check in getComponentManager, made without the lock, never sees a
     * half-published manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set before the injector runs, so a second context-available callback or a reentrant call
     * skips injection.
     */
    public boolean injected = false;

    public CompanyUserListBaseActivity() {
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
     * Injects this {@link CompanyUserListActivity} once, when its context becomes available.
     */
    public void inject() {
        if (!injected) {
            // Throws ClassCastException unless the component implements CompanyUserListInjector
            // and this really is a CompanyUserListActivity.
            injected = true;
            ((CompanyUserListInjector) generatedComponent())
                    .injectCompanyUserList((CompanyUserListActivity) this);
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // Checked again inside the lock, so concurrent first calls still yield a single
                // shared manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
