/*
 * Connects CompanyWalletsActivity to Hilt member injection. The listener added in the constructor
 * calls inject() once the activity has a context. The injected flag makes that a one-time step:
 * the lazily created ActivityComponentManager supplies the component, which is cast to
 * CompanyWalletsInjector and given this. ViewModels from the default factory go through Hilt's
 * activity factory.
 */
package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;
import com.binance.custody.launcher.activity.CompanyWalletsActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CompanyWalletsBaseActivity extends BaseActivity2 implements GeneratedComponentManager{
    /**
     * Volatile so the double-checked creation in getComponentManager publishes the manager safely
     * across threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Raised before injecting, so repeated context-available callbacks or a nested inject() do
     * nothing.
     */
    public boolean injected = false;

    public CompanyWalletsBaseActivity() {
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
     * Injects this {@link CompanyWalletsActivity} once, when its context becomes available.
     */
    public void inject() {
        if (!injected) {
            // The component must implement CompanyWalletsInjector and this must be a
            // CompanyWalletsActivity, or a ClassCastException is thrown.
            injected = true;
            ((CompanyWalletsInjector) generatedComponent())
                    .injectCompanyWallets((CompanyWalletsActivity) this);
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // The repeated null check under the lock keeps two threads that both saw null from
                // creating two managers.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
