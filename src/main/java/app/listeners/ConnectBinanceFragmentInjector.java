/*
 * Declares one injection entry point that receives a ConnectBinanceFragment to populate.
 */
package app.listeners;

import com.binance.custody.launcher.fragment.ConnectBinanceFragment;

public interface ConnectBinanceFragmentInjector {
    void inject(ConnectBinanceFragment fragment);
}
