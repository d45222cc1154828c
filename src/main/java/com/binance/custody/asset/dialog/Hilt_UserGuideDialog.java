/*
 * Supplies the dialog fragment's dependency component and a context wrapper tied to it. Both
 * onAttach overloads create the wrapper from the host context and then call inject(). getContext
 * and onGetLayoutInflater hand out wrapped contexts, so views the dialog inflates can reach the
 * component. The component manager is built lazily on the first generatedComponent() call and
 * shared under componentLock.
 */
package com.binance.custody.asset.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ui.callbacks.UserGuideListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for UserGuideDialog: wraps the fragment context and injects the dialog on attach.
 */
public abstract class Hilt_UserGuideDialog extends AppCompatDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * volatile so that the unlocked null check in lazyComponentManager sees a fully published
     * instance.
     */
    public volatile FragmentComponentManager componentManagerInstance;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public ContextWrapper contextWrapper;

    /**
     * Builds the wrapper only once; later calls keep the first wrapper even if the host context
     * changes.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return lazyComponentManager().generatedComponent();
    }

    @Override
    @Nullable
    public Context getContext() {
        // Before attach there is no host context, so null is returned instead of a wrapper.
        if (super.getContext() == null) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    public GeneratedComponentManager<Object> componentManager() {
        return lazyComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models requested by this fragment go through
        // Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(@Nullable Activity activity) {
        super.onAttach(activity);
        ContextWrapper
                wrapper =
                contextWrapper;
        // A second attach is allowed only if the stored wrapper still resolves to the same
        // activity; otherwise this throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the framework inflater so that layouts inflated for the dialog carry the
        // component-aware context.
        return LayoutInflater.from(
                        FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public void inject() {
        // Guarded so that the two attach paths, or a reattach, inject at most once per instance.
        if (!injected) {
            injected = true;
            ((UserGuideListener) generatedComponent()).onUserGuideShown((UserGuideDialog) this);
        }
    }

    public final FragmentComponentManager lazyComponentManager() {
        // Double-checked locking: the fast path skips the lock once the manager exists, and the
        // second check stops two threads from each creating one.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }
}
