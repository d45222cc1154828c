/*
 * Declares the one method used to inject dependencies into a WalletConnectTXSubmitStatusActivity.
 */
package app.hilt;

import com.binance.custody.launcher.activity.WalletConnectTXSubmitStatusActivity;

public interface WalletConnectTXSubmitStatusInjector {
    void injectWalletConnectTXSubmitStatus(WalletConnectTXSubmitStatusActivity walletConnectTXSubmitStatusActivity);
}
