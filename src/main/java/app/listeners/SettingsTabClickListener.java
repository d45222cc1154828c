/*
 * Routes clicks to one of four static handlers spread across the account-info, approval,
 * settings-currency and order-management screens, picked by the id set at construction. Four
 * shared instances hold ids 0 to 3. No target object is kept, so each handler sees only the
 * clicked view and must find any context it needs from that view.
 */
package app.listeners;

import android.view.View;

import com.binance.custody.launcher.fragment.AccountInfoFragment;
import com.binance.custody.launcher.fragment.ApprovalHomePageFragment;
import com.binance.custody.launcher.fragment.SettingsFragment.CurrencyItemBinder;
import com.binance.custody.trade.ui.zenvefen.ZenveFenTabFragment;

public final class SettingsTabClickListener implements View.OnClickListener {
    public static final SettingsTabClickListener accountInfoClick = new SettingsTabClickListener(0);
    public static final SettingsTabClickListener approvalClick = new SettingsTabClickListener(1);
    public static final SettingsTabClickListener settingsClick = new SettingsTabClickListener(2);
    public static final SettingsTabClickListener zenveFenClick = new SettingsTabClickListener(3);
    // Selects which handler a click is routed to.
    public final int id;

    public SettingsTabClickListener(int i) {
        this.id = i;
    }

    @Override
    public final void onClick(View view) {
        // Id 3 has no case of its own; it reaches order-management navigation through the default.
        // Any unexpected value, such as 9 or -1, also lands there instead of failing.
        switch (this.id) {
            case 0:
                AccountInfoFragment.onTransactionApprovalPolicyClick(view);
                return;
            case 1:
                ApprovalHomePageFragment.onAddAddressClick(view);
                return;
            case 2:
                CurrencyItemBinder.onCurrencyClick(view);
                return;
            default:
                ZenveFenTabFragment.navigateToOrderManagement(view);
                return;
        }
    }
}
