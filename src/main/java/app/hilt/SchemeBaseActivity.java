/*
 * Injects SchemeActivity through Hilt on top of AppCompatActivity rather than BaseActivity2. Both
 * constructors register a context listener that calls inject. inject obtains the component from a
 * lazily created ActivityComponentManager and passes this activity to SchemeInjector. The same
 * manager serves generatedComponent, componentManager and the view model factory, using the raw
 * GeneratedComponentManager type.
 */
package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.binance.custody.launcher.activity.SchemeActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SchemeBaseActivity extends AppCompatActivity implements GeneratedComponentManager {
  public SchemeBaseActivity() {
    _initHiltInternal();
  }

  /**
   * Hands the layout id to AppCompatActivity, which sets it as the content view during onCreate,
   * and still registers the injection listener.
   */
  public SchemeBaseActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Fires at the start of onCreate, before the layout passed to the second constructor is
    // inflated by super.onCreate.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager componentManager() {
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
    // Keeps super's factory as the fallback for view models that are not Hilt-bound.
    return DefaultViewModelFactories
        .getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The flag stops repeat injection. The cast requires this to be a SchemeActivity and the
    // component a SchemeInjector.
    if (!injected) {
      injected = true;
      ((SchemeInjector) generatedComponent()).inject((SchemeActivity) this);
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final ActivityComponentManager getHiltComponentManager() {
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
   * Volatile for safe publication under the double-checked lazy init.
   */
  public volatile ActivityComponentManager hiltComponentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;
}
