/*
 * Member-injection contract the component fulfils for the DApp detail screen.
 */
package app.wallet2;

import com.binance.custody.wallet.activity.WalletConnectDAppDetailActivity;

public interface WalletConnectDetailInjector {
    void injectDetail(WalletConnectDAppDetailActivity view);
}
