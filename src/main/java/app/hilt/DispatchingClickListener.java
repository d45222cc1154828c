/*
 * Routes a view click to one of six static click handlers. The handler is picked by the kind code
 * fixed at construction and receives the two stored objects and the clicked view. Each handler
 * expects different argument types, so a caller must pair kind with objects of matching types, or
 * the casts in onClick throw ClassCastException.
 */
package app.hilt;

import android.view.View;

import app.adapter2.CompanyInviteAdapter;
import app.bean2.InstitutionBean;
import app.holder.WalletViewHolder;
import app.model.CoinBean;
import com.binance.custody.data.bean.trade.ConfirmOrderData;
import com.binance.custody.launcher.activity.AssetInfoActivity;
import com.binance.custody.launcher.activity.CompanyConfigActivity;
import com.binance.custody.launcher.dialog.ConfirmTradingBottomDialog;
import com.binance.custody.launcher.fragment.ConnectBinanceFragment;
import com.veldetix.base.model.BaseWallet;

import java.util.List;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 4 pick the explicit cases; every other value, negatives included, goes to
     * CompanyInviteAdapter.onRejectClick.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * kind comes last here, and argument order differs by handler. For example, kind 0 takes the
     * CoinBean first and the AssetInfoActivity second, while kind 2 takes the dialog first and the
     * order data second.
     */
    public DispatchingClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AssetInfoActivity.onCoinItemClick((CoinBean) this.first, (AssetInfoActivity) this.second, view);
                return;
            case 1:
                CompanyConfigActivity.onCreateCompanyClick((String) this.first, (CompanyConfigActivity) this.second, view);
                return;
            case 2:
                ConfirmTradingBottomDialog.onConfirmClick((ConfirmTradingBottomDialog) this.first, (ConfirmOrderData) this.second, view);
                return;
            case 3:
                ConnectBinanceFragment.onWalletListClick((List) this.first, (ConnectBinanceFragment) this.second, view);
                return;
            case 4:
                WalletViewHolder.onEditClick((sj.l_2) this.first, (BaseWallet) this.second, view);
                return;
            default:
                CompanyInviteAdapter.onRejectClick((CompanyInviteAdapter) this.first, (InstitutionBean) this.second, view);
                return;
        }
    }
}
