/*
 * Declares one injection entry point that receives a SecurityFragment to populate.
 */
package app.listeners;

import com.binance.custody.launcher.fragment.SecurityFragment;

public interface SecurityFragmentInjector {
    void inject(SecurityFragment fragment);
}
