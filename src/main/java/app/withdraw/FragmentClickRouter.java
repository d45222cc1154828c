/*
 * Dispatches a View click to one of twelve static handlers across activities, dialogs, fragments,
 * adapters and view holders, chosen by kind. Target and argument are kept as Objects and cast at
 * click time to the pair that handler needs.
 */
package app.withdraw;

import android.view.View;

// Routes a click to the handler selected by kind.
public final class FragmentClickRouter implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The parameter order is target, argument, then kind. Each handler receives the two objects in
     * that order followed by the clicked View, so swapping them fails at the cast.
     */
    public FragmentClickRouter(Object target, Object argument, int kind) {
        this.kind = kind; this.target = target; this.argument = argument;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0 to 10 map to fixed handlers, and any other value, negatives included, reaches
        // the InviteUserViewHolder branch. A mismatched pair throws ClassCastException only when
        // the click happens; for example, kind 4 needs a TransactionHistoryData target and a
        // ChainSelector argument.
        switch (kind) {
            // Here the target is a List and the AddAddressActivity travels as the argument, the
            // reverse of the layout used by ActivityClickRouter kind 0.
            case 0: com.binance.custody.asset.activity.AddAddressActivity.onNetworkSelectClick((java.util.List) target, (com.binance.custody.asset.activity.AddAddressActivity) argument, v); break;
            case 1: com.binance.custody.asset.dialog.ConfirmOrderBottomDialog.onConfirmClick((com.binance.custody.asset.dialog.ConfirmOrderBottomDialog) target, (android.content.Context) argument, v); break;
            case 2: com.binance.custody.launcher.activity.AssetInfoActivity.onCoinSelect((app.model.CoinBean) target, (com.binance.custody.launcher.activity.AssetInfoActivity) argument, v); break;
            case 3: com.binance.custody.launcher.activity.DeviceManagementActivity.onDeleteTooltipClicked((com.binance.custody.launcher.activity.DeviceManagementActivity) target, (com.veldetix.launcher.bean.DeviceInfoBean) argument, v); break;
            case 4: app.wallet.adapters.ChainSelector.onChainClick((app.model4.TransactionHistoryData) target, (app.wallet.adapters.ChainSelector) argument, v); break;
            case 5: com.binance.custody.launcher.fragment.ConnectBinanceFragment.onPasteClick((android.content.ClipboardManager) target, (com.binance.custody.launcher.fragment.ConnectBinanceFragment) argument, v); break;
            case 6: com.binance.custody.launcher.fragment.ConvertFragment.onSlippageConfirmClick((com.binance.custody.launcher.fragment.ConvertFragment) target, (com.binance.android.uikit.dialog.BaseBottomSheetDialogFragment) argument, v); break;
            case 7: com.binance.custody.launcher.fragment.SecurityFragment.onUserInfoClick((app.account.UserInfo) target, (com.binance.custody.launcher.fragment.SecurityFragment) argument, v); break;
            case 8: app.holder.ApprovalItemViewHolder.dispatchItemClick((functions.Function1) target, (app.order.ApprovalItem) argument, v); break;
            case 9: app.adapter2.CompanyInviteAdapter.onInviteVerifyClick((app.adapter2.CompanyInviteAdapter) target, (app.bean2.InstitutionBean) argument, v); break;
            case 10: app.viewholder.CompanyUserViewHolder.onStatusClick((app.adapter2.CompanyUserAdapter.OnItemClickListener) target, (com.binance.custody.launcher.model.CompanyUserInfo) argument, v); break;
            default: app.viewholder.InviteUserViewHolder.statusClickAlt((app.adapter2.InviteStatusAdapter.StatusClickListener) target, (com.binance.custody.launcher.model.InviteUserInfo) argument, v); break;
        }
    }
}
