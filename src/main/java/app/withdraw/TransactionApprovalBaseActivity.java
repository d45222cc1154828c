/*
 * Attaches TransactionApprovalPolicyActivity to Hilt. A listener added during construction calls
 * inject() when a Context is available. inject() takes the component from the lazily built
 * ActivityComponentManager, casts it to TransactionApprovalInjector and passes this instance, cast
 * to TransactionApprovalPolicyActivity, to injectTransactionApproval. The default ViewModel
 * factory is wrapped in Hilt's activity factory.
 */
package app.withdraw;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base activity for TransactionApprovalPolicyActivity
 *
 * Provides Hilt integration for this activity.
 */
public abstract class TransactionApprovalBaseActivity extends app.base.BaseActivity2 implements GeneratedComponentManager<Object> {
    /**
     * Holds the manager built on first use. Volatile pairs with the lock in obtainComponentManager
     * for double-checked initialization.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public TransactionApprovalBaseActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return obtainComponentManager().generatedComponent();
    }

    public final ActivityComponentManager obtainComponentManager() {
        // No lock is taken when the manager already exists; otherwise the locked recheck makes
        // sure only the first thread to arrive creates it.
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    public GeneratedComponentManager<Object> componentManager() {
        return obtainComponentManager();
    }

    public void inject() {
        if (!injected) {
            // Setting the flag before calling the injector turns every later call into a no-op.
            injected = true;
            ((TransactionApprovalInjector) generatedComponent()).injectTransactionApproval((com.binance.custody.asset.activity.TransactionApprovalPolicyActivity) this);
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
