/*
 * WithdrawShareWalletBaseActivity casts its component to this interface to inject a
 * WithdrawAssetOfShareWalletActivity.
 */
package app.withdraw;

/**
 * Injector interface for WithdrawShareWalletBaseActivity
 */
public interface WithdrawShareWalletInjector {
    void injectWithdrawShareWallet(com.binance.custody.asset.activity.WithdrawAssetOfShareWalletActivity activity);
}
