/*
 * Routes a click to one of nine static handlers, chosen by the integer action fixed at
 * construction, so one listener class can serve several screens, dialogs and an adapter. The
 * target object is stored untouched, and each branch casts it to the type its handler expects
 * before passing it on with the clicked view. Callers must pair each action with a matching
 * target. A mismatched pair only fails at click time, with a ClassCastException, not when the
 * listener is built.
 */
package app.wallet2;

import android.view.View;

import com.binance.custody.wallet.activity.WalletConnectDAppDetailActivity;
import com.veldetix.base.widget.actionButton.ActionButtonView;
import com.veldetix.hybrid.activity.CreateCompanyWebActivity;
import com.veldetix.launcher.dialog.ConvertHistoryFilterBottomDialog;
import com.veldetix.launcher.dialog.SelectBinanceUIDBottomDialog;
import com.veldetix.launcher.dialog.SelectRoleBottomDialog;
import com.veldetix.twofa.activity.GABackupKeyActivity;
import com.veldetix.twofa.dialog.TwofaAuthenticationDialog;

import app.adapter2.InviteMemberAdapter;
import app.ui.button.ActionButtonData;
import app.viewholder.InviteMemberClickViewHolder;

   public final class ActionClickDispatcher implements View.OnClickListener {
       /**
        * Selects the handler: values 0 through 7 have their own cases, and any other value,
        * negatives included, falls to the default branch.
        */
       public final int action;
       public final Object target;

       public ActionClickDispatcher(Object target, int action) {
           this.action = action;
           this.target = target;
       }

       @Override
       public final void onClick(View view) {
           switch (this.action) {
               case 0:
                   WalletConnectDAppDetailActivity.onBackClick((WalletConnectDAppDetailActivity) this.target, view);
                   return;
               case 1:
                   ActionButtonView.handleClick((ActionButtonData) this.target, view);
                   return;
               case 2:
                   CreateCompanyWebActivity.onFinishClicked((CreateCompanyWebActivity) this.target, view);
                   return;
               case 3:
                   ConvertHistoryFilterBottomDialog.onResetClick((ConvertHistoryFilterBottomDialog) this.target, view);
                   return;
               case 4:
                   SelectBinanceUIDBottomDialog.onCloseClick((SelectBinanceUIDBottomDialog) this.target, view);
                   return;
               case 5:
                   SelectRoleBottomDialog.onAuditorClicked((SelectRoleBottomDialog) this.target, view);
                   return;
               case 6:
                   // Here the target is the adapter's listener interface rather than a screen or
                   // dialog, and the view holder's static method receives it.
                   InviteMemberClickViewHolder.clickAddMemberAlt((InviteMemberAdapter.InviteMemberListener) this.target, view);
                   return;
               case 7:
                   GABackupKeyActivity.onBackClick((GABackupKeyActivity) this.target, view);
                   return;
               default:
                   TwofaAuthenticationDialog.onNextClicked((TwofaAuthenticationDialog) this.target, view);
           }
       }
   }
