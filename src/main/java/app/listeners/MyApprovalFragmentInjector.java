/*
 * Declares one injection entry point that receives a MyApprovalFragment to populate.
 */
package app.listeners;

import com.binance.custody.launcher.fragment.MyApprovalFragment;

public interface MyApprovalFragmentInjector {
    void inject(MyApprovalFragment fragment);
}
