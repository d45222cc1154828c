/*
 * Dispatches a click to one of thirty static handlers according to the kind chosen when the
 * listener is created, passing along the stored target and the clicked view. The handlers cover
 * back buttons, password visibility toggles, dialog confirm and close actions, and taps handled by
 * view holders. Kinds 0 to 28 have explicit cases, and all other values fall to the
 * WalletConnectDAppActivity back handler.
 */
package app.ui.base;

import android.view.View;

import com.binance.custody.account.activity.ForgotPasswordActivity;
import com.binance.custody.account.activity.LoginActivity;
import com.binance.custody.account.activity.MemberSignupActivity;
import com.binance.custody.account.activity.ResetPasswordActivity;
import com.binance.custody.account.activity.SetDisplayNameActivity;
import com.binance.custody.asset.activity.CoinChooseActivity;
import com.binance.custody.asset.activity.ConvertCoinChooseActivity;
import com.binance.custody.asset.activity.WithdrawAssetActivity;
import com.binance.custody.asset.dialog.UserGuideDialog;
import com.binance.custody.launcher.activity.ApprovalApiKeyActivity;
import com.binance.custody.launcher.activity.ApprovalConvertActivity;
import com.binance.custody.launcher.activity.ApprovalDappTxActivity;
import com.binance.custody.launcher.activity.ApprovalTransactionApprovalPolicyActivity;
import com.binance.custody.launcher.activity.BinanceMirrorCoinListActivity;
import com.binance.custody.launcher.activity.CompanyWithdrawalLimitActivity;
import com.binance.custody.launcher.activity.MirroredCoinInfoActivity;
import com.binance.custody.launcher.activity.SettleActivity;
import com.binance.custody.launcher.activity.WalletConnectScanQRCodeActivity;
import com.binance.custody.launcher.dialog.ApprovalDetailsBottomDialog;
import com.binance.custody.launcher.dialog.ConfirmTradingBottomDialog;
import com.binance.custody.launcher.dialog.DestinationBottomDialog;
import com.binance.custody.launcher.dialog.WalletListBottomDialog;
import com.binance.custody.launcher.fragment.AccountInfoFragment;
import com.binance.custody.launcher.fragment.ConvertFragment;
import com.binance.custody.launcher.fragment.WalletFragment;
import com.binance.custody.market.fragment.MarketHomeFragment;
import com.binance.custody.trade.ui.spotsearch.TradeSearchActivity;
import com.binance.custody.wallet.activity.WalletConnectDAppActivity;

import app.holder.AddWalletViewHolder;
import app.holder.WalletCardViewHolder;

/**
 * One click listener class shared by many screens.
 * The {@code kind} value selects which static handler is called with the target object.
 */
public final class TertiaryClickDispatcher implements View.OnClickListener {

    /**
     * target object
     */
    public final Object target;

    /**
     * type of listener
     */
    public final int kind;

    /**
     * No validation happens here; a target that does not match its kind throws ClassCastException
     * at click time, not at construction. Kinds count per class, so LoginActivity uses kind 1 here
     * for password visibility but kind 1 in the other dispatchers for back or sign-up.
     */
    public TertiaryClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Example: new TertiaryClickDispatcher(walletFragment, 24) runs
        // WalletFragment.onScanClick(walletFragment, view); built with kind 23, the same fragment
        // would fail the ConvertFragment cast.
        switch (kind) {
            case 0:
                ForgotPasswordActivity.onBackClicked((ForgotPasswordActivity) target, view);
                // The break after each handler keeps one click to one handler; falling through
                // would cast the target again to an unrelated type.
                break;
        case 1:
                LoginActivity.onPasswordVisibilityClick((LoginActivity) target, view);
                break;
        case 2:
                // Kinds 1 to 3 toggle password visibility on three different screens; each casts
                // to its own activity, so the number must match the screen that owns the field.
                MemberSignupActivity.onPasswordVisibilityClicked((MemberSignupActivity) target, view);
                break;
        case 3:
                ResetPasswordActivity.toggleNewPasswordVisibility((ResetPasswordActivity) target, view);
                break;
        case 4:
                SetDisplayNameActivity.onBackClicked((SetDisplayNameActivity) target, view);
                break;
        case 5:
                CoinChooseActivity.onBackClicked((CoinChooseActivity) target, view);
                break;
        case 6:
                ConvertCoinChooseActivity.onRefreshClicked((ConvertCoinChooseActivity) target, view);
                break;
        case 7:
                WithdrawAssetActivity.onDestinationClick((WithdrawAssetActivity) target, view);
                break;
        case 8:
                UserGuideDialog.onCloseClick((UserGuideDialog) target, view);
                break;
        case 9:
                ApprovalApiKeyActivity.onDesignatedWalletTipClick((ApprovalApiKeyActivity) target, view);
                break;
        case 10:
                ApprovalConvertActivity.onCopyPriceClick((ApprovalConvertActivity) target, view);
                break;
        case 11:
                ApprovalDappTxActivity.onNetworkFeeInfoClick((ApprovalDappTxActivity) target, view);
                break;
        case 12:
                ApprovalTransactionApprovalPolicyActivity.onGotoTapClicked((ApprovalTransactionApprovalPolicyActivity) target, view);
                break;
        case 13:
                BinanceMirrorCoinListActivity.onBackClicked((BinanceMirrorCoinListActivity) target, view);
                break;
        case 14:
                CompanyWithdrawalLimitActivity.onBackClick((CompanyWithdrawalLimitActivity) target, view);
                break;
        case 15:
                MirroredCoinInfoActivity.onSettleClick((MirroredCoinInfoActivity) target, view);
                break;
        case 16:
                SettleActivity.selectCustodyChannel((SettleActivity) target, view);
                break;
        case 17:
                WalletConnectScanQRCodeActivity.onBackClicked((WalletConnectScanQRCodeActivity) target, view);
                break;
        case 18:
                ApprovalDetailsBottomDialog.onCloseClicked((ApprovalDetailsBottomDialog) target, view);
                break;
        case 19:
                ConfirmTradingBottomDialog.onDismissClick((ConfirmTradingBottomDialog) target, view);
                break;
        case 20:
                DestinationBottomDialog.onAddAddressLinkClicked((DestinationBottomDialog) target, view);
                break;
        case 21:
                // WalletListBottomDialog confirms through kind 21 here and closes through
                // SecondaryClickDispatcher kind 22, so its buttons use two listener classes.
                WalletListBottomDialog.onConfirmClick((WalletListBottomDialog) target, view);
                break;
        case 22:
                AccountInfoFragment.onDisplayNameClick((AccountInfoFragment) target, view);
                break;
        case 23:
                ConvertFragment.onMaxClick((ConvertFragment) target, view);
                break;
        case 24:
                WalletFragment.onScanClick((WalletFragment) target, view);
                break;
        case 25:
                // Kind 25 takes a WalletCardViewHolder as target, while kind 26 takes an sj.a_2
                // object even though its handler is declared on AddWalletViewHolder.
                WalletCardViewHolder.toggleCheckBox((WalletCardViewHolder) target, view);
                break;
        case 26:
                AddWalletViewHolder.onAddWalletClick((sj.a_2) target, view);
                break;
        case 27:
                MarketHomeFragment.onChgLabelClick((MarketHomeFragment) target, view);
                break;
        case 28:
                TradeSearchActivity.onBackClicked((TradeSearchActivity) target, view);
                break;
        default:
                // Covers kind 29 and every value outside 0 to 28, so a wrong kind fails the
                // WalletConnectDAppActivity cast here unless the target happens to be one.
                WalletConnectDAppActivity.onBackClick((WalletConnectDAppActivity) target, view);
        }
    }
}
