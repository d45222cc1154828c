/*
 * Injects the billing list screen through Hilt by hand. The constructor registers a listener that
 * calls inject once the activity's context is available. inject and generatedComponent both reach
 * the same component, which getComponentManager creates at most once.
 */
package base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;
import app.hilt.BillingListActivityInjector;
import com.binance.custody.launcher.activity.BillingListActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the billing list screen: it builds its component lazily and injects the screen once,
 * when a context becomes available, through BillingListActivityInjector.
 */
public abstract class ViewDelegateActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread that passes the first, unlocked null check sees a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public ViewDelegateActivity() {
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

    public final ActivityComponentManager getComponentManager() {
        // Double-checked: the outer test skips the lock once the manager exists, and the inner one
        // stops two threads that both saw null from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The list's view model takes its use case from the component's factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the injection call, and the cast requires the concrete
            // activity to be BillingListActivity; any other subclass gets ClassCastException here.
            injected = true;
            ((BillingListActivityInjector) generatedComponent()).injectBillingListActivity((BillingListActivity) this);
        }
    }
}
