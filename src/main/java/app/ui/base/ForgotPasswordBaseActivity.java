/*
 * Wires Hilt injection into the forgot password screen. Construction registers a listener that
 * ComponentActivity calls once the context is ready during onCreate. The listener runs inject(),
 * which asks the cached ActivityComponentManager for its component and hands the activity to
 * ForgotPasswordInjector. The cached manager is created once through double-checked locking and
 * reused by componentManager() and generatedComponent().
 */
package app.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.binance.custody.account.activity.ForgotPasswordActivity;

import app.base.BaseActivity2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ForgotPasswordBaseActivity extends BaseActivity2
        implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerInstance();
    }


    /**
     * Called from componentManagerInstance() while componentLock is held; a subclass can override
     * it to supply a different manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            // Marking injected first makes the call idempotent; the cast requires this object to
            // be a ForgotPasswordActivity at run time, else a ClassCastException is thrown.
            this.injected = true;
            ((ForgotPasswordInjector) (generatedComponent())).injectForgotPasswordActivity((ForgotPasswordActivity) this);
        }
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models built from this factory pass through the Hilt wrapper around the default
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManagerInstance() {
        if (this.cachedComponentManager == null) {
            // The lock guards creation only; once the volatile field is set, later calls return it
            // without locking.
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ForgotPasswordBaseActivity.this.inject();
            }
        });
    }

    public ForgotPasswordBaseActivity() {
        _initHiltInternal();
    }
}
