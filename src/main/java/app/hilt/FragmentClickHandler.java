/*
 * A stateless click listener whose fixed index selects one of four static handlers. The four
 * shared static instances each carry one index, so callers can reuse them instead of allocating a
 * new listener per view.
 */
package app.hilt;

import android.view.View;

import com.binance.custody.launcher.activity.MainActivity;
import com.binance.custody.launcher.fragment.AccountInfoFragment;
import com.binance.custody.launcher.fragment.ApprovalHomePageFragment;

public final class FragmentClickHandler implements View.OnClickListener {
	
	public final int clickIndex;
	
	public FragmentClickHandler(int index) {
		this.clickIndex = index;
	}

	public static final FragmentClickHandler accountInfoClick = new FragmentClickHandler(0);

	public static final FragmentClickHandler accountInfoSecondClick = new FragmentClickHandler(1);

	public static final FragmentClickHandler approvalHomeClick = new FragmentClickHandler(2);

	public static final FragmentClickHandler mainClick = new FragmentClickHandler(3);

	@Override
	public final void onClick(View view) {
		// Index 0 goes to MainActivity.onConnectDappClick, 1 to onWalletClick and 2 to
		// onWithdrawalLimitClick; 3 and any other value reach onProcessedTabClick.
		switch (clickIndex) {
		case 0:
			MainActivity.onConnectDappClick(view);
			return;
		case 1:
			AccountInfoFragment.onWalletClick(view);
			return;
		case 2:
			AccountInfoFragment.onWithdrawalLimitClick(view);
			return;
		default:
			ApprovalHomePageFragment.onProcessedTabClick(view);
			return;
		}
	}
}
