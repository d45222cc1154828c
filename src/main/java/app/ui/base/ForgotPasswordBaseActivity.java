package app.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.binance.custody.account.activity.ForgotPasswordActivity;

import app.base.BaseActivity2;

public abstract class ForgotPasswordBaseActivity extends BaseActivity2
        implements lh.b_2 {

    public volatile dagger.hilt.android.internal.managers.a_2 cachedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public lh.b_2 componentManager() {
        return componentManagerInstance();
    }


    public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    /**
     * Runs at most once. The flag is set before injecting, so a failed injection is never
     * attempted again.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ForgotPasswordInjector) (generatedComponent())).injectForgotPasswordActivity((ForgotPasswordActivity) this);
        }
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models built from this factory pass through the jh.a_2 wrapper around the default
        // factory.
        return jh.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking on the volatile field means only one component manager is ever
     * created, even when threads race.
     */
    public final dagger.hilt.android.internal.managers.a_2 componentManagerInstance() {
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    /**
     * Injection happens when the context becomes available, which comes after construction; fields
     * must not be used before then.
     */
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
