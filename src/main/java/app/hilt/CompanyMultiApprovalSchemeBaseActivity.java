/*
 * Gives CompanyMultiApprovalSchemeActivity its Hilt member injection. A context-available listener
 * added in the constructor calls inject(), which runs at most once per instance. inject() obtains
 * the activity component from a lazily built ActivityComponentManager, casts it to
 * TradeHelperInjector and calls injectCompanyMultiApprovalScheme with this. The default ViewModel
 * factory is wrapped by Hilt's activity factory.
 */
package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;
import com.binance.custody.launcher.activity.CompanyMultiApprovalSchemeActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CompanyMultiApprovalSchemeBaseActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {
    /**
     * Volatile so a manager created under the lock by one thread is seen by the unlocked null
     * check in another.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Flipped before injecting, so later or nested inject() calls return without touching the
     * component again.
     */
    public boolean injected = false;

    public CompanyMultiApprovalSchemeBaseActivity() {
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

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this {@link CompanyMultiApprovalSchemeActivity} once, when its context becomes available.
     */
    public void inject() {
        if (!injected) {
            // Both casts must hold: the component has to implement TradeHelperInjector and this
            // has to be a CompanyMultiApprovalSchemeActivity, or a ClassCastException is thrown.
            injected = true;
            ((TradeHelperInjector) generatedComponent())
                    .injectCompanyMultiApprovalScheme((CompanyMultiApprovalSchemeActivity) this);
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // The second null check inside the lock stops two racing threads from each
                // creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
