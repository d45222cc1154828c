/*
 * Declares the injection entry point for a MirroredCoinInfoActivity's dependencies.
 */
package app.hilt;

import com.binance.custody.launcher.activity.MirroredCoinInfoActivity;

public interface MirroredCoinInfoInjector {
    void inject(MirroredCoinInfoActivity mirroredCoinInfoActivity);
}
