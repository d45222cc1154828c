/*
 * Gives DeviceLoginInfoActivity its Hilt member injection. The constructor's context-available
 * listener calls inject(), and the injected flag keeps injection to once per instance. inject()
 * takes the component from an ActivityComponentManager created lazily under a lock, casts it to
 * DeviceLoginInfoInjector and passes this. ViewModels from the default factory are created through
 * Hilt's activity factory, which wraps the superclass factory.
 */
package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;
import com.binance.custody.launcher.activity.DeviceLoginInfoActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class DeviceLoginInfoBaseActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {
    /**
     * Volatile so other threads see a completely constructed manager after the locked assignment.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Raised before injecting, so repeated context-available callbacks or nested calls do not
     * inject again.
     */
    public boolean injected = false;

    public DeviceLoginInfoBaseActivity() {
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

    public GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this {@link DeviceLoginInfoActivity} once, when its context becomes available.
     */
    public void inject() {
        if (!injected) {
            // A ClassCastException results if the component does not implement
            // DeviceLoginInfoInjector or this is not a DeviceLoginInfoActivity.
            injected = true;
            ((DeviceLoginInfoInjector) generatedComponent())
                    .injectDeviceLoginInfo((DeviceLoginInfoActivity) this);
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                // The second null check under the lock leaves only one thread able to create the
                // manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
