/*
 * Wires Hilt member injection into an activity. It lazily creates one ActivityComponentManager,
 * exposes its generated component, and injects dependencies once the context becomes available.
 * The constructor registers the listener, the listener calls inject, and inject reaches the
 * component through componentManagerInstance.
 */
package app.wallet.state3;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.binance.custody.wallet.AddOrEditWalletActivity;

import app.base.BaseActivity2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public BaseActivity() {
        // Registering in the constructor puts the listener in place before the context becomes
        // available.
        _initHiltInternal();
    }

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerInstance();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ((BaseActivity) BaseActivity.this).inject();
            }
        });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory with Hilt's activity factory so view models can receive
        // injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }
  
    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    public void inject() {
        // The injected flag turns repeat calls into no-ops. The component must implement
        // WalletInjector and this object must be an AddOrEditWalletActivity, or the casts throw.
        if (!this.injected) {
            this.injected = true;
            ((WalletInjector) generatedComponent()).inject((AddOrEditWalletActivity) this);
            return;
        }
    }

    public final ActivityComponentManager componentManagerInstance() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under the lock stops two threads from creating separate
        // managers.
        if (this.componentManager == null)
            synchronized (this.lock) {
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        return this.componentManager;
    }
}
