package app.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.binance.custody.account.activity.MemberSignupActivity;

import app.base.BaseActivity2;

public abstract class MemberSignupBaseActivity extends BaseActivity2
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
     * Injects once only. Because the flag is set first, an exception during injection leaves the
     * activity uninjected for good.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MemberSignupActivityComponent) generatedComponent()).injectMemberSignupActivity((MemberSignupActivity) this);
        }
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped by jh.a_2 before any view model is created.
        return jh.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking: volatile publication and a locked re-check ensure one manager
     * instance per activity.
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
        // Injection waits for the context to become available, after construction, so fields are
        // unset in the constructor.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                MemberSignupBaseActivity.this.inject();
            }
        });
    }

    public MemberSignupBaseActivity() {
        _initHiltInternal();
    }
}
