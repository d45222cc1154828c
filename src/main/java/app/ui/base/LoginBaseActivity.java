/*
 * Adds Hilt injection to the login screen. A context-available listener set up in the constructor
 * calls inject() during onCreate. inject() casts the component from the cached
 * ActivityComponentManager to LoginActivityComponent and injects the activity.
 * componentManagerInternal() builds that manager once with double-checked locking, and
 * componentManager() and generatedComponent() both read it, so they share one manager.
 */
package app.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.binance.custody.account.activity.LoginActivity;

import app.base.BaseActivity2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class LoginBaseActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {

    /**
     * Written once under componentManagerLock; volatile so the unlocked first check in
     * componentManagerInternal() sees a fully built manager from another thread.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerInternal();
    }

    public final ActivityComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    public void inject() {
        // The guard is set before injecting so only the first context callback injects; the
        // activity must really be a LoginActivity or the cast throws.
        if (!this.injected) {
            this.injected = true;
            ((LoginActivityComponent) generatedComponent()).injectLoginActivity((LoginActivity) this);
        }
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                LoginBaseActivity.this.inject();
            }
        });
    }

    public LoginBaseActivity() {
        // Registered at construction so injection runs during ComponentActivity.onCreate, before
        // subclass code that follows super.onCreate reads injected fields.
        _initHiltInternal();
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes the default view model factory through Hilt, which makes the view models that
        // take constructor arguments.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
