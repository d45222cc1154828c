/*
 * Injects members into an AddOrEditWalletActivity from the generated component.
 */
package app.wallet.state3;

import com.binance.custody.wallet.AddOrEditWalletActivity;

public interface WalletInjector {
  void inject(AddOrEditWalletActivity injectedActivity);
}
