/*
 * Integer-keyed click router covering seven handlers, including a collapsing-toolbar back
 * callback. The constructor stores a target and an action. onClick later casts the target to
 * whatever the chosen branch needs and hands it, with the clicked view, to a static method.
 */
package app.wallet2;

import android.view.View;

import com.binance.custody.wallet.activity.WalletConnectDAppDetailActivity;
import com.veldetix.launcher.dialog.ConvertHistoryFilterBottomDialog;
import com.veldetix.launcher.dialog.SelectBinanceUIDBottomDialog;
import com.veldetix.launcher.dialog.SelectRoleBottomDialog;
import com.veldetix.twofa.activity.GABackupKeyActivity;
import com.veldetix.twofa.dialog.TwofaAuthenticationDialog;

import app.ui.collapse.CollapseScaffoldController;

import callback.BackClickCallback;

public final class DialogClickDispatcher implements View.OnClickListener {
        public final int action;
        public final Object target;

        public DialogClickDispatcher(Object target, int action) {
            this.action = action;
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            // Actions 0 to 5 have their own cases. Every other value, including negatives, lands
            // on the default cancel handler, so an out-of-range action is not rejected here; it
            // only fails if the target cannot be cast.
            switch (this.action) {
                case 0:
                    WalletConnectDAppDetailActivity.onDisconnectClick((WalletConnectDAppDetailActivity) this.target, view);
                    return;
                case 1:
                    // Unlike the other branches, this target is a callback interface, so any
                    // implementer of it can be paired with action 1.
                    CollapseScaffoldController.handleBackButtonClick((BackClickCallback) this.target, view);
                    return;
                case 2:
                    ConvertHistoryFilterBottomDialog.onApplyClick((ConvertHistoryFilterBottomDialog) this.target, view);
                    return;
                case 3:
                    SelectBinanceUIDBottomDialog.onConnectClick((SelectBinanceUIDBottomDialog) this.target, view);
                    return;
                case 4:
                    SelectRoleBottomDialog.onSpenderClicked((SelectRoleBottomDialog) this.target, view);
                    return;
                case 5:
                    GABackupKeyActivity.onConfirmClick((GABackupKeyActivity) this.target, view);
                    return;
                default:
                    TwofaAuthenticationDialog.onCancelClicked((TwofaAuthenticationDialog) this.target, view);
                    return;
            }
        }

}
