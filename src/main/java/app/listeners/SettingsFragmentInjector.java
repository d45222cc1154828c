/*
 * Declares one injection entry point that receives a SettingsFragment to populate.
 */
package app.listeners;

import com.binance.custody.launcher.fragment.SettingsFragment;

public interface SettingsFragmentInjector {
    void inject(SettingsFragment fragment);
}
