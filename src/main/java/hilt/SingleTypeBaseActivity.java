/*
 * Injects SingleTypeCompanyActivity through Hilt and gives its view models Hilt's factory. A
 * context listener registered in the constructor calls inject. inject fetches the component
 * through generatedComponent, whose ActivityComponentManager is created lazily under a lock, and
 * passes the activity to SingleTypeCompanyInjector. The injected flag limits this to one injection
 * per instance.
 */
package hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity2;
import com.binance.custody.launcher.activity.SingleTypeCompanyActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for the single-type company list screen: it builds its Hilt component lazily and injects
 * the activity once, as soon as a context is available.
 */
public abstract class SingleTypeBaseActivity extends BaseActivity2 implements GeneratedComponentManager<Object> {
    /**
     * volatile, so a thread that reads it outside the lock never sees a manager that is only
     * partly constructed.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    /**
     * Set before the injector runs, so a second context callback never injects twice.
     */
    private boolean injected = false;

    public SingleTypeBaseActivity() {
        // Registered in the constructor so injection runs before onCreate reads injected fields.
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

    /**
     * Wraps the default factory through DefaultViewModelFactories, so view models with injected
     * constructor arguments can be created.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only SingleTypeCompanyActivity may extend this, because the activity is cast to it; a second
     * call, from a subclass or a repeated callback, finds injected set and returns.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SingleTypeCompanyInjector) generatedComponent()).injectSingleTypeCompanyActivity((SingleTypeCompanyActivity) this);
        }
    }

    /**
     * Double-checked locking creates at most one manager per activity instance.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
