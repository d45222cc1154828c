/*
 * WithdrawAssetBaseActivity casts its component to this interface to inject a
 * WithdrawAssetActivity.
 */
package app.withdraw;

/**
 * Injector interface for WithdrawAssetBaseActivity
 */
public interface WithdrawAssetInjector {
    void injectWithdrawAsset(com.binance.custody.asset.activity.WithdrawAssetActivity activity);
}
