/*
 * Declares one injection entry point that receives an ApprovalListFragment to populate.
 */
package app.listeners;

import com.binance.custody.launcher.fragment.ApprovalListFragment;

public interface ApprovalListFragmentInjector {
    void inject(ApprovalListFragment fragment);
}
