/*
 * Routes view clicks to one of three static handlers by the id fixed at construction. Ids 0 and 1
 * go to account-info handlers and anything else goes to the approval page's request tab. Three
 * shared instances hold ids 0 to 2, and no target object is kept, so each handler sees only the
 * clicked view.
 */
package app.listeners;

import android.view.View;

import com.binance.custody.launcher.fragment.AccountInfoFragment;
import com.binance.custody.launcher.fragment.ApprovalHomePageFragment;

public final class AccountInfoMultiClickListener implements View.OnClickListener {
    public static final AccountInfoMultiClickListener accountInfoClick = new AccountInfoMultiClickListener(0);
    public static final AccountInfoMultiClickListener accountInfoSecondClick = new AccountInfoMultiClickListener(1);
    public static final AccountInfoMultiClickListener approvalHomeClick = new AccountInfoMultiClickListener(2);
    // Selects which handler a click is routed to.
    public final int id;

    public AccountInfoMultiClickListener(int i) {
        this.id = i;
    }

    @Override
    public final void onClick(View view) {
        // Id 2 has no case of its own; it reaches the request-tab handler through the default, as
        // does any value outside 0–1, such as 7 or -1.
        switch (this.id) {
            case 0:
                AccountInfoFragment.onUsersClick(view);
                return;
            case 1:
                AccountInfoFragment.onBillingClick(view);
                return;
            default:
                ApprovalHomePageFragment.onRequestTabClick(view);
                return;
        }
    }
}
