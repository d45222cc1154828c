/*
 * Declares one injection entry point that receives a CoinMirrorHistoryFragment to populate.
 */
package app.listeners;

import com.binance.custody.launcher.fragment.CoinMirrorHistoryFragment;

public interface CoinMirrorHistoryFragmentInjector {
    void inject(CoinMirrorHistoryFragment fragment);
}
