/*
 * One View.OnClickListener serving nine click sites: kind, set at construction, selects which
 * static handler runs, and target and argument are cast to the types that handler takes before the
 * clicked view is passed along.
 */
package ui.callbacks;

import android.view.View;

import app.adapter2.CompanyInviteAdapter;
import app.adapter2.CompanyUserAdapter;
import app.adapter2.InviteStatusAdapter;
import app.bean2.InstitutionBean;
import app.holder.BillingItemViewHolder;
import app.holder.WalletCardViewHolder;
import app.holder2.TokenItemViewHolder;
import app.viewholder.CompanyUserViewHolder;
import app.viewholder.InviteUserViewHolder;
import app.wallet.adapters.InstitutionAdapter;
import com.binance.custody.asset.dialog.UserGuideDialog;
import com.binance.custody.launcher.model.CompanyUserInfo;
import com.binance.custody.launcher.model.InviteUserInfo;
import com.veldetix.base.widget.input.KitInputAmount;
import com.veldetix.launcher.model.BillingListItem;

import functions.Function1;
import functions.Function2;

import java.util.ArrayList;

import whitelist.WhiteListInfo;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 each pick one case; 8 and any other value fall to the default invite status
     * branch.
     */
    public final int kind;
    /**
     * Either the object owning the handler or a function to invoke; its type depends on kind.
     */
    public final Object target;
    /**
     * Data or helper the handler needs, such as the clicked bean or an inner click listener; its
     * type also depends on kind.
     */
    public final Object argument;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                UserGuideDialog.onNextClick((UserGuideDialog) this.target, (ArrayList) this.argument, view);
                return;
            case 1:
                InstitutionAdapter.inviteVerifyClick((InstitutionAdapter) this.target, (InstitutionBean) this.argument, view);
                return;
            case 2:
                BillingItemViewHolder.dispatchItemClick((Function1) this.target, (BillingListItem) this.argument, view);
                return;
            case 3:
                WalletCardViewHolder.onSearchClick((Function2) this.target, (WalletCardViewHolder) this.argument, view);
                return;
            case 4:
                TokenItemViewHolder.onItemClick((Function1) this.target, (WhiteListInfo) this.argument, view);
                return;
            case 5:
                KitInputAmount.onMaxClick((KitInputAmount) this.target, (View.OnClickListener) this.argument, view);
                return;
            case 6:
                CompanyInviteAdapter.onEnterClick((CompanyInviteAdapter) this.target, (InstitutionBean) this.argument, view);
                return;
            case 7:
                CompanyUserViewHolder.onEditClick((CompanyUserAdapter.OnItemClickListener) this.target, (CompanyUserInfo) this.argument, view);
                return;
            default:
                InviteUserViewHolder.statusClick((InviteStatusAdapter.StatusClickListener) this.target, (InviteUserInfo) this.argument, view);
                return;
        }
    }

    /**
     * Argument order differs from field order: target, argument, then kind; mismatched types
     * surface as a ClassCastException on the first click.
     */
    public ViewClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }
}
