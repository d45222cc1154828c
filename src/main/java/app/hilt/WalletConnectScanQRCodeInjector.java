/*
 * Declares the one method used to inject dependencies into a WalletConnectScanQRCodeActivity.
 */
package app.hilt;

import com.binance.custody.launcher.activity.WalletConnectScanQRCodeActivity;

public interface WalletConnectScanQRCodeInjector {
    void injectWalletConnectScanQRCode(WalletConnectScanQRCodeActivity walletConnectScanQRCodeActivity);
}
