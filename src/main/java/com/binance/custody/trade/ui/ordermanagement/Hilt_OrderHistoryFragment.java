/*
 * Hooks Hilt into the order history fragment. On attach it wraps the host context, then injects
 * the fragment's fields through the fragment component, cast to OrderHistoryFragmentInjector.
 * getContext and the layout inflater hand out wrappers tied to this fragment, and the default
 * view-model factory becomes Hilt's. The component manager is built lazily through
 * createComponentManager and cached. Each onAttach sets up the wrapper before inject runs.
 */
package com.binance.custody.trade.ui.ordermanagement;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import ui.hilt.OrderHistoryFragmentInjector;

import dagger.hilt.internal.Preconditions;

/**
 * Base for the fragment that wires dependency injection into it; the concrete fragment extends
 * this and receives its fields in onAttach.
 */
public abstract class Hilt_OrderHistoryFragment extends BaseAppFragment
    implements GeneratedComponentManager<Object> {
  /**
   * Null until the first attach, then holds the wrapper of the host context seen at that time.
   */
  public ContextWrapper contextWrapper;

  /**
   * False until the first inject call. After that, this instance's fields are not injected again,
   * even across later attaches.
   */
  public boolean injected;

  public final Object componentManagerLock = new Object();

  public volatile FragmentComponentManager cachedComponentManager;

  /**
   * Creates the component manager for this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    // Called at most once per fragment, from the locked section of fragmentComponentManager. A
    // subclass that overrides it changes which manager every later component lookup uses.
    return new FragmentComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    // Returns the same cached manager as fragmentComponentManager, typed as the general interface.
    return fragmentComponentManager();
  }

  /**
   * The wrapper is built once and kept, so every later getContext while attached returns the same object.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  /**
   * The cast needs the generated component to implement OrderHistoryFragmentInjector and this
   * object to be an OrderHistoryFragment; otherwise it throws ClassCastException.
   */
  public void inject() {
    // The flag is set before injecting, so a repeat onAttach never injects twice, even if
    // injection throws.
    if (!injected) {
      injected = true;
      ((OrderHistoryFragmentInjector) generatedComponent()).inject((OrderHistoryFragment) this);
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Injection comes after the wrapper is set up, so the component is looked up with the fragment
    // already attached.
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A fragment kept across activity recreation would attach to a second activity while holding a
    // wrapper and injected objects bound to the first, so that case fails here.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach, this returns null instead of wrapping a null base context.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that leads back to this fragment, so views can be injected from
    // its scope.
    return LayoutInflater.from(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so injected view models can be created, with the default as
    // fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * @return The fragment instance generated component.
   */
  @Override
  public final Object generatedComponent() {
    // The first call creates the fragment component; later calls return that same component.
    return fragmentComponentManager().generatedComponent();
  }

  // Creates the component manager once, using double-checked locking.
  public final FragmentComponentManager fragmentComponentManager() {
    // The field is volatile, so the unlocked first read sees a fully built manager; the second
    // check stops two threads from each creating one.
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          // Calling createComponentManager inside the lock means even an overriding subclass gets
          // only one manager per fragment.
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }
}
