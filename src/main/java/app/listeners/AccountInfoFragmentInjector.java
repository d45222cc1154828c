/*
 * Declares one injection entry point that receives an AccountInfoFragment to populate.
 */
package app.listeners;

import com.binance.custody.launcher.fragment.AccountInfoFragment;

public interface AccountInfoFragmentInjector {
    void inject(AccountInfoFragment fragment);
}
