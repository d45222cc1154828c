/*
 * Declares one injection entry point that receives an AboutUsFragment to populate.
 */
package app.listeners;

import com.binance.custody.launcher.fragment.AboutUsFragment;

public interface AboutUsFragmentInjector {
    void inject(AboutUsFragment fragment);
}
