/*
 * Member-injection contract the component fulfils for the transaction detail screen.
 */
package app.wallet2;

import com.binance.custody.wallet.activity.WalletConnectDAppTXDetailActivity;

public interface WalletConnectTxDetailInjector {
    void injectTxDetail(WalletConnectDAppTXDetailActivity view);
}
