/*
 * Declares one injection entry point that receives a ConvertFragment to populate.
 */
package app.listeners;

import com.binance.custody.launcher.fragment.ConvertFragment;

public interface ConvertFragmentInjector {
    void inject(ConvertFragment fragment);
}
