/*
 * Declares one injection entry point that receives a mirror fragment to populate.
 */
package app.listeners;

import com.binance.custody.launcher.fragment.BinanceMirrorFragment;

public interface BinanceMirrorFragmentInjector {
    void inject(BinanceMirrorFragment fragment);
}
