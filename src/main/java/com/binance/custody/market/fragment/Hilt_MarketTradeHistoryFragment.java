/*
 * Connects a fragment to Hilt by lazily creating one FragmentComponentManager per instance. On
 * attach it wraps the host context and passes this fragment once to handleTradeHistory on the
 * component cast to MarketTradeHistoryCallback. getContext and onGetLayoutInflater hand out
 * context wrappers bound to this fragment. Default ViewModels are routed through Hilt's fragment
 * factory. Both onAttach overloads call super first, because the wrapper is built from
 * super.getContext().
 */
package com.binance.custody.market.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.veldetix.base.fragment.BaseAppFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import market.callback.MarketTradeHistoryCallback;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MarketTradeHistoryFragment extends BaseAppFragment implements GeneratedComponentManager<Object> {
    /**
     * Assigned once, under lock, by lazyComponentManager. It is volatile so other threads see the
     * finished manager without taking the lock.
     */
    public volatile FragmentComponentManager cachedComponentManager;
    /**
     * Created on first use and never cleared in this class, so it keeps wrapping the first host
     * context it saw.
     */
    public ContextWrapper contextWrapper;
    /**
     * Limits the handleTradeHistory call to at most one per instance, even though both onAttach
     * overloads call inject.
     */
    public boolean injected = false;
    public final Object lock = new Object();

    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public GeneratedComponentManager<?> componentManager() {
        return lazyComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before attach and after detach.
        if (super.getContext() == null) {
            return null;
        }
        // Once attached, callers get the cached wrapper rather than the raw host context.
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate, so Hilt's fragment factory wraps it
        // instead of discarding it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the component call, so a repeated or nested call returns at
            // once, and a call that throws is not retried.
            this.injected = true;
            ((MarketTradeHistoryCallback) generatedComponent()).handleTradeHistory((MarketTradeHistoryFragment) this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must come after super.onAttach so super.getContext() has a host to wrap.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is made on each call, separate from contextWrapper, so views inflated with
        // this inflater see a context tied to this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager lazyComponentManager() {
        // Double-checked locking: the unlocked read is the fast path, and the second check inside
        // the lock stops two threads from each creating a manager.
        if (this.cachedComponentManager == null) {
            synchronized (this.lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = createComponentManager();
                }
            }
        }
        return this.cachedComponentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes if nothing is wrapped yet or if the wrapper's activity is the one now attaching.
        // Because contextWrapper is never reset, reattaching to a different activity fails here.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
