/*
 * Provides Hilt injection for the member signup screen. Its constructor adds a listener that
 * ComponentActivity invokes during onCreate once a context exists. That listener runs inject(),
 * which reads the component from the lazily made ActivityComponentManager, casts it to
 * MemberSignupActivityComponent and injects the activity. One manager, built under componentLock,
 * backs componentManager() and generatedComponent(), and Hilt wraps the default view model
 * factory.
 */
package app.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.binance.custody.account.activity.MemberSignupActivity;

import app.base.BaseActivity2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MemberSignupBaseActivity extends BaseActivity2
        implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Stops a second inject() call from injecting the same activity again.
     */
    public boolean injected = false;

    public GeneratedComponentManager<Object> componentManager() {
        return componentManagerInstance();
    }


    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MemberSignupActivityComponent) generatedComponent()).injectMemberSignupActivity((MemberSignupActivity) this);
        }
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped by Hilt before any view model is created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManagerInstance() {
        // Fast path: after the first call the field is non-null and the lock is never taken.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    // createComponentManager() is public and overridable; whatever it returns here
                    // is cached for as long as this object lives.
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
                MemberSignupBaseActivity.this.inject();
            }
        });
    }

    public MemberSignupBaseActivity() {
        _initHiltInternal();
    }
}
