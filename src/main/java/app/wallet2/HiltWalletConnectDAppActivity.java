/*
 * Base activity that wires Hilt member injection into the DApp screen. The constructor registers a
 * context-available listener, so inject runs once the activity's context becomes available. The
 * component manager is created lazily under double-checked locking, and both generatedComponent
 * and the default view-model factory go through it. inject casts this to the concrete DApp
 * activity, so any subclass other than that one fails the cast.
 */
package app.wallet2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.binance.custody.wallet.activity.WalletConnectDAppActivity;

import app.base.BaseActivity2;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltWalletConnectDAppActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager hiltComponentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public HiltWalletConnectDAppActivity() {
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

    public GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag turns later calls into no-ops, so a repeated context event or a manual call
        // does not inject twice.
        if (!injected) {
            injected = true;
            ((WalletConnectDAppInjector) generatedComponent()).injectDApp(
                    ((WalletConnectDAppActivity) this));
        }
    }
    public final ActivityComponentManager getComponentManager() {
        // The volatile field lets this unlocked check see a manager published by another thread.
        // The second check inside the lock stops two threads from each creating one.
        if (hiltComponentManager == null) {
            synchronized (lock) {
                if (hiltComponentManager == null) {
                    hiltComponentManager = createComponentManager();
                }
            }
        }
        return hiltComponentManager;
    }
}
