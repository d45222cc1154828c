package app.withdraw;

/**
 * Injector interface for ReceiveAssetBaseActivity
 */
public interface ReceiveAssetInjector {
    /**
     * Called once from ReceiveAssetBaseActivity.inject with the activity itself.
     */
    void injectReceiveAsset(com.binance.custody.asset.activity.ReceiveAssetActivity activity);
}
