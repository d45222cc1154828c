/*
 * Declares one injection entry point that receives a WalletFragment to populate.
 */
package app.listeners;

import com.binance.custody.launcher.fragment.WalletFragment;

public interface WalletFragmentInjector {
    void inject(WalletFragment fragment);
}
