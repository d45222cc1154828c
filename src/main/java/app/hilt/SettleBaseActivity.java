package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;
import com.binance.custody.launcher.activity.SettleActivity;

/**
 * Base for the activity that is cast to SettleActivity in inject, so only that activity should
 * extend it.
 */
public abstract class SettleBaseActivity extends BaseActivity2 implements lh.b_2 {
  public SettleBaseActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Runs once a context is attached, before onCreate, so injected fields are set before the
        // activity uses them.
        inject();
      }
    });
  }

  public lh.b_2 componentManager() {
    return getHiltComponentManager();
  }

  /**
   * Creates a new component manager for this Activity.
   */
  public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getHiltComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory rather than replacing it, so view models without injection still
    // get created.
    return jh.a_2
        .a(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag makes repeat context callbacks a no-op, so injection happens at most once per
    // instance.
    if (!injected) {
      injected = true;
      ((RoleItemBinding) generatedComponent()).inject((SettleActivity) this);
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final dagger.hilt.android.internal.managers.a_2 getHiltComponentManager() {
    // The volatile field lets later callers skip the lock; the inner check stops two threads from
    // creating two managers.
    if (hiltComponentManager == null) {
      synchronized (componentManagerLock) {
        if (hiltComponentManager == null) {
          hiltComponentManager = createComponentManager();
        }
      }
    }
    return hiltComponentManager;
  }

  public volatile dagger.hilt.android.internal.managers.a_2 hiltComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;
}
