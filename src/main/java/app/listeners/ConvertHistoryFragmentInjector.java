/*
 * Declares one injection entry point that receives a ConvertHistoryFragment to populate.
 */
package app.listeners;

import com.binance.custody.launcher.fragment.ConvertHistoryFragment;

public interface ConvertHistoryFragmentInjector {
    void inject(ConvertHistoryFragment fragment);
}
