/*
 * Sends each click to one of thirty static handlers, selected by the kind given at construction
 * and applied to the stored target and the clicked view. Targets are cast to the type each handler
 * expects, ranging over activities, bottom dialogs and fragments. Kinds 0 to 28 map to their own
 * case, and every other value, including negatives, lands on the TradeSearchActivity sort handler.
 */
package app.ui.base;

import android.view.View;

import com.binance.android.uikit.dialog.BaseBottomSheetDialogFragment;
import com.binance.custody.account.activity.EmailVerificationActivity;
import com.binance.custody.account.activity.LoginActivity;
import com.binance.custody.account.activity.MemberSignupActivity;
import com.binance.custody.asset.activity.ConvertCoinChooseActivity;
import com.binance.custody.asset.dialog.ConfirmOrderBottomDialog;
import com.binance.custody.asset.dialog.UserGuideDialog;
import com.binance.custody.launcher.activity.ApprovalApiKeyActivity;
import com.binance.custody.launcher.activity.ApprovalConvertActivity;
import com.binance.custody.launcher.activity.ApprovalDappTxActivity;
import com.binance.custody.launcher.activity.ApprovalTransactionApprovalPolicyActivity;
import com.binance.custody.launcher.activity.ApprovalWithdrawActivity;
import com.binance.custody.launcher.activity.BillingDetailActivity;
import com.binance.custody.launcher.activity.DeviceLoginInfoActivity;
import com.binance.custody.launcher.activity.DeviceManagementActivity;
import com.binance.custody.launcher.activity.InviteMultiUserResultActivity;
import com.binance.custody.launcher.activity.MainActivity;
import com.binance.custody.launcher.activity.MirroredCoinInfoActivity;
import com.binance.custody.launcher.activity.SettleActivity;
import com.binance.custody.launcher.activity.WalletConnectConnectingActivity;
import com.binance.custody.launcher.activity.WalletConnectTXSubmitStatusActivity;
import com.binance.custody.launcher.dialog.SelectDepositNetworkBottomDialog;
import com.binance.custody.launcher.dialog.SetRoleShareWalletListBottomDialog;
import com.binance.custody.launcher.dialog.WalletListBottomDialog;
import com.binance.custody.launcher.fragment.AboutUsFragment;
import com.binance.custody.launcher.fragment.ConvertFragment;
import com.binance.custody.launcher.fragment.SettingsFragment;
import com.binance.custody.launcher.fragment.SettingsFragment.AboutUsItemBinder;
import com.binance.custody.launcher.fragment.WalletFragment;
import com.binance.custody.market.fragment.MarketHomeFragment;
import com.binance.custody.trade.ui.spotsearch.TradeSearchActivity;
import app.approval2.InformationViewHolder;

/**
 * One click listener class shared by many screens.
 * The {@code kind} value selects which static handler is called with the target object.
 */
public final class SecondaryClickDispatcher implements View.OnClickListener {

    /**
     * target object
     */
    public final Object target;

    /**
     * type of listener
     */
    public final int kind;

    /**
     * Stores both values without checks, so a mismatched target or kind goes unnoticed until a
     * click triggers the cast. One screen can take several kinds across dispatchers:
     * EmailVerificationActivity uses kind 0 here for tips and kind 0 in PrimaryClickDispatcher for
     * the tip toggle.
     */
    public SecondaryClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Example: new SecondaryClickDispatcher(settleActivity, 17) calls
        // SettleActivity.selectVendorChannel(settleActivity, view); TertiaryClickDispatcher kind
        // 16 sends the same screen to selectCustodyChannel, so the two channel choices depend on
        // which dispatcher class is attached.
        switch (kind) {
            case 0:
                EmailVerificationActivity.onTipsClick((EmailVerificationActivity) target, view);
                // Every case ends in break so exactly one handler runs per click; a missing break
                // would run the next case with a target of the wrong type.
                break;
        case 1:
                LoginActivity.onSignUpClick((LoginActivity) target, view);
                break;
        case 2:
                MemberSignupActivity.onBackClicked((MemberSignupActivity) target, view);
                break;
        case 3:
                ConvertCoinChooseActivity.onBackClicked((ConvertCoinChooseActivity) target, view);
                break;
        case 4:
                ConfirmOrderBottomDialog.onCancelClick((ConfirmOrderBottomDialog) target, view);
                break;
        case 5:
                UserGuideDialog.onBackClick((UserGuideDialog) target, view);
                break;
        case 6:
                ApprovalApiKeyActivity.onApiRequestTipClick((ApprovalApiKeyActivity) target, view);
                break;
        case 7:
                ApprovalConvertActivity.onRevertPriceClick((ApprovalConvertActivity) target, view);
                break;
        case 8:
                ApprovalDappTxActivity.onRefreshClick((ApprovalDappTxActivity) target, view);
                break;
        case 9:
                ApprovalTransactionApprovalPolicyActivity.onGotoTapLinkClicked((ApprovalTransactionApprovalPolicyActivity) target, view);
                break;
        case 10:
                ApprovalWithdrawActivity.onNetworkFeeInfoClick((ApprovalWithdrawActivity) target, view);
                break;
        case 11:
                BillingDetailActivity.onWalletClick((BillingDetailActivity) target, view);
                break;
        case 12:
                DeviceLoginInfoActivity.onBackClick((DeviceLoginInfoActivity) target, view);
                break;
        case 13:
                DeviceManagementActivity.onDoneClicked((DeviceManagementActivity) target, view);
                break;
        case 14:
                InviteMultiUserResultActivity.onRightButtonClick((InviteMultiUserResultActivity) target, view);
                break;
        case 15:
                MainActivity.onMarketTabClick((MainActivity) target, view);
                break;
        case 16:
                MirroredCoinInfoActivity.onMirrorClick((MirroredCoinInfoActivity) target, view);
                break;
        case 17:
                SettleActivity.selectVendorChannel((SettleActivity) target, view);
                break;
        case 18:
                WalletConnectConnectingActivity.onRetryButtonClick((WalletConnectConnectingActivity) target, view);
                break;
        case 19:
                WalletConnectTXSubmitStatusActivity.onOrderDetailClicked((WalletConnectTXSubmitStatusActivity) target, view);
                break;
        case 20:
                SelectDepositNetworkBottomDialog.onCloseClick((SelectDepositNetworkBottomDialog) target, view);
                break;
        case 21:
                // Confirm for SetRoleShareWalletListBottomDialog sits here at kind 21, while its
                // close action is PrimaryClickDispatcher kind 23, so the dialog's two actions are
                // split across listener classes.
                SetRoleShareWalletListBottomDialog.onConfirmClicked((SetRoleShareWalletListBottomDialog) target, view);
                break;
        case 22:
                WalletListBottomDialog.onCloseClick((WalletListBottomDialog) target, view);
                break;
        case 23:
                AboutUsFragment.onBackClick((AboutUsFragment) target, view);
                break;
        case 24:
                // Cast to BaseBottomSheetDialogFragment, not ConvertFragment, so any object of
                // that base dialog type passes the cast here.
                ConvertFragment.onFirstGuideClick((BaseBottomSheetDialogFragment) target, view);
                break;
        case 25:
                // The handler is declared on AboutUsItemBinder, yet the target must be a
                // SettingsFragment, since that is what the cast requires.
                AboutUsItemBinder.onAboutUsClick((SettingsFragment) target, view);
                break;
        case 26:
                WalletFragment.onAddWalletClick((WalletFragment) target, view);
                break;
        case 27:
                // The target is cast to sj.a_2, not to InformationViewHolder, whose static handler
                // receives it.
                InformationViewHolder.onActionClicked((sj.a_2) target, view);
                break;
        case 28:
                MarketHomeFragment.onPriceLabelClick((MarketHomeFragment) target, view);
                break;
        default:
                // Also used for kind 29; any kind outside 0 to 28 calls this handler and fails the
                // cast unless the target is a TradeSearchActivity.
                TradeSearchActivity.onChgSortClicked((TradeSearchActivity) target, view);
        }
    }
}
