/*
 * A shared, stateless click listener. Six static instances each fix an index that picks one static
 * handler in an activity or a fragment, and each handler receives only the clicked view.
 */
package app.hilt;

import android.view.View;

import com.binance.custody.launcher.activity.CompanyWithdrawalLimitActivity;
import com.binance.custody.launcher.fragment.AccountInfoFragment;
import com.binance.custody.launcher.fragment.ApprovalHomePageFragment;
import com.binance.custody.launcher.fragment.SecurityFragment;
import com.binance.custody.trade.ui.funds.FundsFragment;

public final class ViewClickHandler implements View.OnClickListener {
	
	/**
	 * Fixed at construction; the public constructor accepts any int, and an index outside 0 to 4
	 * behaves like fundsClick.
	 */
	public final int clickIndex;
	
	public ViewClickHandler( int index) {
		this.clickIndex = index;
	}

	public static final ViewClickHandler withdrawalLimitClick = new ViewClickHandler(0);
	public static final ViewClickHandler accountInfoClick = new ViewClickHandler(1);
	public static final ViewClickHandler accountInfoSecondClick = new ViewClickHandler(2);

	public static final ViewClickHandler approvalHomeClick = new ViewClickHandler(3);

	public static final ViewClickHandler securityClick = new ViewClickHandler(4);

	public static final ViewClickHandler fundsClick = new ViewClickHandler(5);
	@Override
	public final void onClick(View view) {
		// Index 0 goes to CompanyWithdrawalLimitActivity.onConfirmClick, 1 to onMasClick, 2 to
		// onSettingsClick, 3 to onSendClick and 4 to onSecurityClick; 5 and any other value reach
		// FundsFragment.onRefreshClicked.
		switch (clickIndex) {
		case 0:
			CompanyWithdrawalLimitActivity.onConfirmClick(view);
			return;
		case 1:
			AccountInfoFragment.onMasClick(view);
			return;
		case 2:
			AccountInfoFragment.onSettingsClick(view);
			return;
		case 3:
			ApprovalHomePageFragment.onSendClick(view);
			return;
		case 4:
			SecurityFragment.onSecurityClick(view);
			return;
		default:
			FundsFragment.onRefreshClicked(view);
			return;
		}
	}
}
