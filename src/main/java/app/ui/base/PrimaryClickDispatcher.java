/*
 * Routes a view click to one of thirty static screen handlers, picked by the kind number fixed
 * when the listener is built. Each handler receives the stored target, cast to its own activity,
 * dialog or fragment type, together with the clicked view, so one listener class serves every
 * screen listed. Kinds 0 to 28 each have their own case, and any other value goes to the
 * WalletFragment refresh handler.
 */
package app.ui.base;

import android.view.View;

import com.binance.android.uikit.dialog.BaseBottomSheetDialogFragment;
import com.binance.custody.account.activity.EmailVerificationActivity;
import com.binance.custody.account.activity.LoginActivity;
import com.binance.custody.account.activity.MemberSignupActivity;
import com.binance.custody.asset.activity.AssetHistoryOfShareWalletActivity;
import com.binance.custody.asset.activity.TransactionApprovalPolicyActivity;
import com.binance.custody.asset.activity.WithdrawAssetOfShareWalletActivity;
import com.binance.custody.asset.dialog.AddressBottomDialog;
import com.binance.custody.asset.dialog.ZenveFenRuleDialog;
import com.binance.custody.launcher.activity.ApprovalTransactionApprovalPolicyActivity;
import com.binance.custody.launcher.activity.ApprovalWithdrawActivity;
import com.binance.custody.launcher.activity.AssetInfoActivity;
import com.binance.custody.launcher.activity.BillingDetailActivity;
import com.binance.custody.launcher.activity.CompanyConfigActivity;
import com.binance.custody.launcher.activity.CompanyWithdrawalLimitActivity;
import com.binance.custody.launcher.activity.DeviceManagementActivity;
import com.binance.custody.launcher.activity.InviteMultiUserResultActivity;
import com.binance.custody.launcher.activity.MainActivity;
import com.binance.custody.launcher.activity.MirroredCoinInfoActivity;
import com.binance.custody.launcher.activity.SingleTypeCompanyActivity;
import com.binance.custody.launcher.activity.WalletConnectConnectingActivity;
import com.binance.custody.launcher.activity.WalletConnectTXSubmitStatusActivity;
import com.binance.custody.launcher.dialog.ConfirmTradingBottomDialog;
import com.binance.custody.launcher.dialog.QualifiedWalletListBottomDialog;
import com.binance.custody.launcher.dialog.SetRoleShareWalletListBottomDialog;
import com.binance.custody.launcher.fragment.AboutUsFragment;
import com.binance.custody.launcher.fragment.ConnectBinanceFragment;
import com.binance.custody.launcher.fragment.ConvertFragment;
import com.binance.custody.launcher.fragment.ConvertMainFragment;
import com.binance.custody.launcher.fragment.SettingsFragment;
import com.binance.custody.launcher.fragment.WalletFragment;

/**
 * One click listener class shared by many screens.
 * The {@code kind} value selects which static handler is called with the target object.
 */
public final class PrimaryClickDispatcher implements View.OnClickListener {

    /**
     * target object
     */
    public final Object target;

    /**
     * type of listener
     */
    public final int kind;

    /**
     * Neither argument is checked: a target that does not match its kind fails with a
     * ClassCastException only when the view is clicked, and a null target reaches the handler as
     * null. Kind numbers are local to this class; kind 1 here is the LoginActivity back handler,
     * while the other click dispatchers use kind 1 for sign-up and password visibility.
     */
    public PrimaryClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Worked case: new PrimaryClickDispatcher(mainActivity, 16) runs case 16 and calls
        // MainActivity.onWalletTabClick(mainActivity, view); the same object built with kind 17
        // would fail the MirroredCoinInfoActivity cast instead.
        switch (kind) {
            case 0:
                EmailVerificationActivity.onToggleTipClick((EmailVerificationActivity) target, view);
                // Each break ends the switch after a single handler; without one, control would
                // fall into the next case and cast the same target to an unrelated type.
                break;
        case 1:
                LoginActivity.onBackClick((LoginActivity) target, view);
                break;
        case 2:
                MemberSignupActivity.onSignupClicked((MemberSignupActivity) target, view);
                break;
        case 3:
                AssetHistoryOfShareWalletActivity.onBackClick((AssetHistoryOfShareWalletActivity) target, view);
                break;
        case 4:
                TransactionApprovalPolicyActivity.onRetryClick((TransactionApprovalPolicyActivity) target, view);
                break;
        case 5:
                WithdrawAssetOfShareWalletActivity.onTooltipClick((WithdrawAssetOfShareWalletActivity) target, view);
                break;
        case 6:
                // Cases 6, 7 and 21 to 23 close bottom dialogs; each casts to its own dialog
                // class, so a dialog has to pass the kind of its own handler, not that of another
                // dialog.
                AddressBottomDialog.onCloseClick((AddressBottomDialog) target, view);
                break;
        case 7:
                ZenveFenRuleDialog.onCloseClick((ZenveFenRuleDialog) target, view);
                break;
        case 8:
                ApprovalTransactionApprovalPolicyActivity.onRefreshClicked((ApprovalTransactionApprovalPolicyActivity) target, view);
                break;
        case 9:
                ApprovalWithdrawActivity.onRefreshClick((ApprovalWithdrawActivity) target, view);
                break;
        case 10:
                AssetInfoActivity.onBackClick((AssetInfoActivity) target, view);
                break;
        case 11:
                BillingDetailActivity.onPayClick((BillingDetailActivity) target, view);
                break;
        case 12:
                CompanyConfigActivity.onJoinEntityClick((CompanyConfigActivity) target, view);
                break;
        case 13:
                CompanyWithdrawalLimitActivity.onRightImageClick((CompanyWithdrawalLimitActivity) target, view);
                break;
        case 14:
                DeviceManagementActivity.onEditClicked((DeviceManagementActivity) target, view);
                break;
        case 15:
                InviteMultiUserResultActivity.onLeftButtonClick((InviteMultiUserResultActivity) target, view);
                break;
        case 16:
                // MainActivity's wallet tab uses kind 16 here, while its market tab goes through
                // SecondaryClickDispatcher with kind 15, so the two tabs use different listener
                // classes.
                MainActivity.onWalletTabClick((MainActivity) target, view);
                break;
        case 17:
                MirroredCoinInfoActivity.onBackClick((MirroredCoinInfoActivity) target, view);
                break;
        case 18:
                SingleTypeCompanyActivity.onLogoutClick((SingleTypeCompanyActivity) target, view);
                break;
        case 19:
                WalletConnectConnectingActivity.onBackButtonClick((WalletConnectConnectingActivity) target, view);
                break;
        case 20:
                WalletConnectTXSubmitStatusActivity.onBackClicked((WalletConnectTXSubmitStatusActivity) target, view);
                break;
        case 21:
                ConfirmTradingBottomDialog.onCloseClick((ConfirmTradingBottomDialog) target, view);
                break;
        case 22:
                QualifiedWalletListBottomDialog.onCloseClick((QualifiedWalletListBottomDialog) target, view);
                break;
        case 23:
                SetRoleShareWalletListBottomDialog.onCloseClicked((SetRoleShareWalletListBottomDialog) target, view);
                break;
        case 24:
                AboutUsFragment.onTwitterClick((AboutUsFragment) target, view);
                break;
        case 25:
                ConnectBinanceFragment.onApplyClick((ConnectBinanceFragment) target, view);
                break;
        case 26:
                // Here the cast is to BaseBottomSheetDialogFragment rather than ConvertFragment,
                // so the cast only requires the target to be of that base dialog type before
                // ConvertFragment.onSlippageDismissClick runs.
                ConvertFragment.onSlippageDismissClick((BaseBottomSheetDialogFragment) target, view);
                break;
        case 27:
                ConvertMainFragment.onHistoryClicked((ConvertMainFragment) target, view);
                break;
        case 28:
                SettingsFragment.onBackClick((SettingsFragment) target, view);
                break;
        default:
                // Reached by kind 29 and by any number outside 0 to 28, negatives included, so an
                // unknown kind is not ignored but surfaces as a failed WalletFragment cast unless
                // the target is a WalletFragment.
                WalletFragment.onRefreshClick((WalletFragment) target, view);
        }
    }
}
