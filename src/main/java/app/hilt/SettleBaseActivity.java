/*
 * Hilt injection base for SettleActivity. The constructor registers a context listener whose
 * callback calls inject. inject casts the generated component to SettleInjector and passes this
 * activity to it. The component comes from getComponentManager, which creates one
 * ActivityComponentManager under lock and caches it in the componentManager field. The field
 * shares its name with the componentManager() accessor, which Java allows because fields and
 * methods are looked up separately.
 */
package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;
import com.binance.custody.launcher.activity.SettleActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base that wires dependency injection into the settle activity before its own setup.
 */
public abstract class SettleBaseActivity extends BaseActivity2 implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked first check in getComponentManager sees a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Read and written only in inject; once true, further calls do nothing.
     */
    public boolean injected = false;

    public SettleBaseActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Fires when the context becomes available at the start of onCreate, before subclass
        // onCreate code runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                SettleBaseActivity.this.inject();
            }
        });
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The cast throws ClassCastException unless this instance is a SettleActivity and the
        // component implements SettleInjector.
        if (!this.injected) {
            this.injected = true;
            ((SettleInjector) generatedComponent()).inject((SettleActivity) this);
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check avoids the lock once set, and the inner check
        // stops two racing threads from each creating a manager.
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
