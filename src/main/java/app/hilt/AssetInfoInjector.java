/*
 * Declares the injection entry point for an AssetInfoActivity's dependencies.
 */
package app.hilt;

import com.binance.custody.launcher.activity.AssetInfoActivity;

public interface AssetInfoInjector {
    void inject(AssetInfoActivity assetInfoActivity);
}
