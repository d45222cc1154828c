/*
 * Gives the spot funds fragment a Hilt fragment component. Attaching wraps the host context once,
 * and from then on getContext and the layout inflater return wrappers tied to this fragment. View
 * models come from Hilt's fragment factory layered over the default one. The component manager is
 * built on first request and reused. Everything depends on onAttach having run, because the
 * wrapper needs a non-null base context.
 */
package com.binance.custody.trade.ui.funds;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.veldetix.base.fragment.BaseAppFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for the spot funds page: it has no injected fields, but its view model takes use cases,
 * so the fragment needs the fragment component's context and view-model factory.
 */
public abstract class Hilt_FundsFragment extends BaseAppFragment
    implements GeneratedComponentManager<Object> {
  /**
   * Stays null before the first attach, then keeps the wrapper of that attach's base context for
   * the life of the fragment.
   */
  private ContextWrapper contextWrapper;

  private final Object componentManagerLock = new Object();

  private volatile FragmentComponentManager cachedComponentManager;

  // The wrapper is built once and kept, so every later getContext while attached returns the same object.
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // Uses the superclass context directly, since the overridden getContext calls into this
      // method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained fragment would attach to a second activity while holding a wrapper of the first.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context instead of wrapping a missing one.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the framework inflater anew, so views inflated here see a context that leads
    // back to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets view models that take use cases be built from the fragment component; others fall
    // through to the given default factory.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  // Creates the component manager once, using double-checked locking.
  public final FragmentComponentManager fragmentComponentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          // The inner check repeats the outer one under the lock, so two racing threads still
          // create only one manager.
          cachedComponentManager = new FragmentComponentManager(this);
        }
      }
    }
    return cachedComponentManager;
  }
}
