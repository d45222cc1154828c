package app.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.binance.custody.account.activity.EmailVerificationActivity;

import app.base.BaseActivity2;

public abstract class EmailVerificationBaseActivity extends BaseActivity2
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
     * The injected flag makes injection run at most once, even if the context-available callback
     * fires again. The flag is set before the call, so if injection throws, it is not retried.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((EmailVerificationInjector) (generatedComponent())).injectEmailVerificationActivity((EmailVerificationActivity) this);
        }
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models obtained through it go through the jh.a_2
        // hook.
        return jh.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock stops two threads from each creating a manager.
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

    private void _initHiltInternal() {
        // Injection is deferred until the context becomes available, so injected fields are not
        // usable in the constructor.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                EmailVerificationBaseActivity.this.inject();
            }
        });
    }

    public EmailVerificationBaseActivity() {
        _initHiltInternal();
    }
}
