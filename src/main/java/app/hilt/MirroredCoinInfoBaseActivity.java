/*
 * Injects MirroredCoinInfoActivity through Hilt. A context listener set up in the constructor
 * calls inject. inject gets the component from a lazily built ActivityComponentManager and passes
 * this activity to the component's MirroredCoinInfoInjector method. The view model factory and the
 * component accessors all go through that one manager.
 */
package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import com.binance.custody.launcher.activity.MirroredCoinInfoActivity;

public abstract class MirroredCoinInfoBaseActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {
  public MirroredCoinInfoBaseActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Context availability is signalled at the start of onCreate, so injection completes before
    // the subclass's onCreate logic.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getHiltComponentManager();
  }

  /**
   * Creates a new component manager for this Activity.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getHiltComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's wrapper serves annotated view models and hands everything else to super's factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag makes injection happen once. This must be a MirroredCoinInfoActivity for the cast
    // to succeed.
    if (!injected) {
      injected = true;
      ((MirroredCoinInfoInjector) generatedComponent()).inject((MirroredCoinInfoActivity) this);
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final ActivityComponentManager getHiltComponentManager() {
    if (hiltComponentManager == null) {
      synchronized (componentManagerLock) {
        if (hiltComponentManager == null) {
          // Reached only by the thread that finds the field still null while holding the lock.
          hiltComponentManager = createComponentManager();
        }
      }
    }
    return hiltComponentManager;
  }

  /**
   * Volatile publication lets the first unlocked null check be trusted.
   */
  public volatile ActivityComponentManager hiltComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;
}
