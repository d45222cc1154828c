/*
 * Handles Hilt member injection for CompanyWithdrawalLimitActivity. The constructor adds a
 * context-available listener that calls inject(), and the injected flag limits injection to once
 * per instance. inject() gets the activity component from an ActivityComponentManager built on
 * first use, casts it to CompanyWithdrawalLimitInjector and calls injectCompanyWithdrawalLimit
 * with this. The default ViewModel factory is wrapped by Hilt's activity factory around the
 * superclass factory.
 */
package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;
import com.binance.custody.launcher.activity.CompanyWithdrawalLimitActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class CompanyWithdrawalLimitBaseActivity extends BaseActivity2 implements GeneratedComponentManager{
    /**
     * Volatile so the unlocked read in getComponentManager sees either null or a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Set ahead of the injector call, so any second call, including one made while injecting,
     * returns at once.
     */
    public boolean injected = false;

    public CompanyWithdrawalLimitBaseActivity() {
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

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this {@link CompanyWithdrawalLimitActivity} once, when its context becomes available.
     */
    public void inject() {
        if (!injected) {
            // A ClassCastException is thrown if the component lacks CompanyWithdrawalLimitInjector
            // or this is not a CompanyWithdrawalLimitActivity.
            injected = true;
            ((CompanyWithdrawalLimitInjector) generatedComponent())
                    .injectCompanyWithdrawalLimit((CompanyWithdrawalLimitActivity) this);
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // The second check under the lock means only the first thread to enter creates the
                // manager; later ones reuse it.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
