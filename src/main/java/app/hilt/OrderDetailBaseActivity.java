/*
 * Hilt injection base for OrderDetailActivity. A context listener registered at construction
 * triggers inject. inject lazily creates the ActivityComponentManager, takes its generated
 * component as an OrderDetailInjector and injects this activity. The manager and the injected flag
 * are per-instance state used by every accessor below.
 */
package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;
import com.binance.custody.launcher.activity.OrderDetailActivity;

public abstract class OrderDetailBaseActivity extends BaseActivity2 implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public OrderDetailBaseActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Context availability is dispatched early in onCreate, so the subclass sees injected fields
    // from its first line there.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public dagger.hilt.internal.GeneratedComponentManager<Object> componentManager() {
    return getHiltComponentManager();
  }

  /**
   * Creates a new component manager for this Activity.
   */
  public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getHiltComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt-provided view models come from the component; the rest use the inherited default.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
        .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // Only the first call performs injection. A subclass other than OrderDetailActivity makes the
    // cast throw.
    if (!injected) {
      injected = true;
      ((OrderDetailInjector) generatedComponent()).inject((OrderDetailActivity) this);
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getHiltComponentManager() {
    if (hiltComponentManager == null) {
      synchronized (componentManagerLock) {
        if (hiltComponentManager == null) {
          hiltComponentManager = createComponentManager();
        }
      }
    }
    return hiltComponentManager;
  }

  /**
   * Volatile so the lazily created manager is safely visible to threads that skip the lock.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager hiltComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;
}
