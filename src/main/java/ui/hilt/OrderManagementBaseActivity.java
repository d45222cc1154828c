/*
 * Gives the order management screen Hilt injection: a single component manager is built lazily on
 * first use, and the activity is injected once, when its context first becomes available, through
 * the generated component cast to OrderManagementInjector.
 */
package ui.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;

import com.binance.custody.trade.ui.ordermanagement.OrderManagementActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class OrderManagementBaseActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread reading it without the lock never sees a partly built manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Prevents a repeated injection if the context-available listener is called more than once.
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

    public OrderManagementBaseActivity() {
        this.lock = new Object();
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Added during construction so injection is deferred until a context exists, not run
        // inside the constructor.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                OrderManagementBaseActivity.this.inject();
            }
        });
    }

    public void inject() {
        if (!this.injected) {
            // Set before the injector call; the cast requires this instance to be an
            // OrderManagementActivity.
            this.injected = true;
            ((OrderManagementInjector) generatedComponent()).inject((OrderManagementActivity) this);
        }
    }

    public final ActivityComponentManager getComponentManagerInstance() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads creating it.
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
