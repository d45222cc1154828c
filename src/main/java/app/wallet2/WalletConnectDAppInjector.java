/*
 * Injection contract the component fulfils for the DApp activity.
 */
package app.wallet2;

import com.binance.custody.wallet.activity.WalletConnectDAppActivity;

public interface WalletConnectDAppInjector {
    void injectDApp(WalletConnectDAppActivity view);
}
