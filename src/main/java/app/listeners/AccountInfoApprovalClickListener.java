/*
 * Routes view clicks to one of two static fragment handlers, picked by the integer id fixed at
 * construction. Two shared instances, with ids 0 and 1, cover both routes and hold no target, so
 * each handler gets only the clicked view.
 */
package app.listeners;

import android.view.View;

import com.binance.custody.launcher.fragment.AccountInfoFragment;
import com.binance.custody.launcher.fragment.ApprovalHomePageFragment;

public final class AccountInfoApprovalClickListener implements View.OnClickListener {
    public static final AccountInfoApprovalClickListener accountInfoClick = new AccountInfoApprovalClickListener(0);
    public static final AccountInfoApprovalClickListener approvalHomeClick = new AccountInfoApprovalClickListener(1);
    // Selects which handler a click is routed to.
    public final int id;

    public AccountInfoApprovalClickListener(int i) {
        this.id = i;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches the security handler; 1 and every other value, such as 5 or -1, fall
        // through to the pending-tab handler.
        switch (this.id) {
            case 0:
                AccountInfoFragment.onSecurityClick(view);
                return;
            default:
                ApprovalHomePageFragment.onPendingTabClick(view);
                return;
        }
    }
}
