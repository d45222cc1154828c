package app.hilt;

import com.binance.custody.launcher.activity.SettleActivity;

/**
 * Entry point through which the generated component fills the injected fields of this activity.
 */
public interface SettleInjector {
    /**
     * Called once per instance from SettleActivityBase, after a context is available.
     */
    void inject(SettleActivity settleActivity);
}
