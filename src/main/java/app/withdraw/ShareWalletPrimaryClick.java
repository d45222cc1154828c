/*
 * Forwards a click to WithdrawAssetOfShareWalletActivity.onBackClick for kind 0 and to
 * onDestinationClick for every other kind, passing the stored activity and the clicked View.
 */
package app.withdraw;

import android.view.View;

import com.binance.custody.asset.activity.WithdrawAssetOfShareWalletActivity;

// Routes a click to the activity handler selected by kind.
public final class ShareWalletPrimaryClick implements View.OnClickListener {
    public final int kind;
    public final WithdrawAssetOfShareWalletActivity activity;

    public ShareWalletPrimaryClick(WithdrawAssetOfShareWalletActivity activity, int kind) {
        this.kind = kind; this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The activity is held by a strong final reference, so it stays reachable as long as any
        // view still holds this listener.
        switch (kind) {
            case 0: WithdrawAssetOfShareWalletActivity.onBackClick(activity, v); break;
            default: WithdrawAssetOfShareWalletActivity.onDestinationClick(activity, v); break;
        }
    }
}
