/*
 * Performs Hilt member injection for the connect activity subclass this base serves. The
 * constructor registers a context-available listener that calls inject(), which the injected flag
 * limits to one run. inject() takes the component from a lazily created ActivityComponentManager,
 * casts it to ConnectBinanceInjector and passes this after casting it to the activity type.
 * ViewModels made by the default factory go through Hilt's activity factory.
 */
package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;
import com.binance.custody.launcher.activity.ConnectBinanceActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ConnectBinanceBaseActivity extends BaseActivity2 implements GeneratedComponentManager{
    /**
     * Volatile so a manager assigned under the lock is visible to the lock-free check in other
     * threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set first, so a repeated context-available callback or a nested call cannot inject a second
     * time.
     */
    public boolean injected = false;

    public ConnectBinanceBaseActivity() {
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
     * Injects this {@link ConnectBinanceActivity} once, when its context becomes available.
     */
    public void inject() {
        if (!injected) {
            // Both casts can fail with ClassCastException: the component must implement
            // ConnectBinanceInjector and this must be the matching activity type.
            injected = true;
            ((ConnectBinanceInjector) generatedComponent())
                    .injectConnectBinance((ConnectBinanceActivity) this);
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // The recheck inside the lock covers two threads that both passed the outer null
                // check.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
