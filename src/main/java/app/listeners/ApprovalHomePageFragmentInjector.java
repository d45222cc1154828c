/*
 * Declares one injection entry point that receives an ApprovalHomePageFragment to populate.
 */
package app.listeners;

import com.binance.custody.launcher.fragment.ApprovalHomePageFragment;

public interface ApprovalHomePageFragmentInjector {
    void inject(ApprovalHomePageFragment fragment);
}
