/*
 * AssetHistoryShareWalletBaseActivity casts its component to this interface to inject an
 * AssetHistoryOfShareWalletActivity.
 */
package app.withdraw;

/**
 * Injector interface for AssetHistoryShareWalletBaseActivity
 */
public interface AssetHistoryShareWalletInjector {
    void injectAssetHistory(com.binance.custody.asset.activity.AssetHistoryOfShareWalletActivity activity);
}
