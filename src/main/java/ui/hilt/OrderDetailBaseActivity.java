/*
 * Gives the order detail screen Hilt injection: one component manager is created lazily and
 * reused, and injection runs a single time, when the activity's context first becomes available,
 * by casting the generated component to OrderDetailInjector.
 */
package ui.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;

import com.binance.custody.trade.ui.ordermanagement.OrderDetailActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class OrderDetailBaseActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in getComponentManagerInstance sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Keeps injection from running twice if the context listener fires again.
     */
    public boolean injected;
    public final Object lock;

    public GeneratedComponentManager<Object> componentManager() {
        return getComponentManagerInstance();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManagerInstance().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public OrderDetailBaseActivity() {
        this.lock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor, so injection waits until the context becomes available
        // rather than running during construction.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                OrderDetailBaseActivity.this.inject();
            }
        });
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting; the cast requires this instance to be an
            // OrderDetailActivity.
            this.injected = true;
            ((OrderDetailInjector) generatedComponent()).injectOrderDetail((OrderDetailActivity) this);
        }
    }

    public final ActivityComponentManager getComponentManagerInstance() {
        // Double-checked locking: only the first caller creates the manager under the lock, and
        // later calls skip the lock.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
