/*
 * Forwards a click to WithdrawAssetOfShareWalletActivity.onHistoryClick for kind 0 and to
 * onConfirmClick otherwise, passing the stored activity and the View.
 */
package app.withdraw;

import android.view.View;

import com.binance.custody.asset.activity.WithdrawAssetOfShareWalletActivity;

// Routes a click to the activity handler selected by kind.
public final class ShareWalletSecondaryClick implements View.OnClickListener {
    public final int kind;
    public final WithdrawAssetOfShareWalletActivity activity;

    public ShareWalletSecondaryClick(WithdrawAssetOfShareWalletActivity activity, int kind) {
        this.kind = kind; this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is tested, so kinds 1, -1 and 7 all confirm; a new action needs its own case
        // before the default.
        switch (kind) {
            case 0: WithdrawAssetOfShareWalletActivity.onHistoryClick(activity, v); break;
            default: WithdrawAssetOfShareWalletActivity.onConfirmClick(activity, v); break;
        }
    }
}
