/*
 * Builds the activity component on the first generatedComponent call and caches it in a volatile
 * field under a lock. It also wraps the default view-model factory in Hilt's activity factory.
 * Nothing is injected here, so the component is created only when something asks for it, such as a
 * view model or a fragment of this activity.
 */
package com.binance.custody.market.activity;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for MarketDetailActivity that gives it an activity component, so its view models are made by
 * the injected factories and its fragments get their own components. The activity has no injected
 * fields.
 */
public abstract class Hilt_MarketDetailActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Public and null until componentManager first assigns it.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock makes sure only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Builds injected view models from the activity component and falls back to the given
        // default for the others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
