/*
 * Sets up Hilt injection for the email verification screen. The constructor registers a
 * context-available listener. When ComponentActivity fires it during onCreate, inject() takes the
 * component from a lazily built ActivityComponentManager and passes the activity to
 * EmailVerificationInjector. componentManager() and generatedComponent() both go through
 * componentManagerInstance(), so every caller shares one cached manager. The default view model
 * factory is wrapped by Hilt.
 */
package app.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.binance.custody.account.activity.EmailVerificationActivity;

import app.base.BaseActivity2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class EmailVerificationBaseActivity extends BaseActivity2
        implements GeneratedComponentManager<Object> {

    /**
     * Null until componentManagerInstance() first runs; volatile so a thread reading it outside
     * the lock sees a fully built manager.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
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
        // The flag is set before injecting, so a second context callback or a repeated call leaves
        // fields untouched; the cast of this requires the concrete activity to be an
        // EmailVerificationActivity.
        if (!this.injected) {
            this.injected = true;
            ((EmailVerificationInjector) (generatedComponent())).injectEmailVerificationActivity((EmailVerificationActivity) this);
        }
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models obtained through it go through the Hilt
        // hook.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager componentManagerInstance() {
        if (this.cachedComponentManager == null) {
            // The second null check under the lock stops two threads that both saw null from each
            // building a manager.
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
                EmailVerificationBaseActivity.this.inject();
            }
        });
    }

    public EmailVerificationBaseActivity() {
        _initHiltInternal();
    }
}
