/*
 * Acts as one click listener shared by many unrelated screens, dialogs and widgets. The integer id
 * fixed at construction picks one of sixteen static handlers. The stored target is then cast to
 * the type that handler expects and passed along with the clicked view. Because the target is an
 * untyped Object, pairing an id with the wrong target compiles fine and fails only when the click
 * arrives, with ClassCastException. Ids 0 through 14 each have their own branch, and every other
 * value goes to the action handler.
 */
package app.listeners;

import android.view.View;

import action.ActionHandler;
import task.TaskTarget;
import com.binance.custody.launcher.fragment.SecurityFragment;
import com.binance.custody.launcher.fragment.SettingsFragment;
import com.binance.custody.launcher.fragment.SettingsFragment.LanguageItemBinder;
import com.binance.custody.launcher.fragment.WalletFragment;
import com.binance.custody.market.activity.MarketDetailActivity;
import com.binance.custody.market.fragment.MarketHomeFragment;
import com.binance.custody.trade.ui.spotsearch.TradeSearchActivity;
import com.binance.custody.trade.ui.zenvefen.widget.PercentBar;
import com.binance.custody.wallet.AddOrEditWalletActivity;
import com.binance.custody.wallet.activity.WalletConnectDAppActivity;
import com.binance.custody.wallet.activity.WalletConnectDAppTXDetailActivity;
import com.veldetix.launcher.dialog.ConvertFirstGuideBottomDialog;
import com.veldetix.launcher.dialog.ConvertHistoryFilterBottomDialog;
import com.veldetix.twofa.activity.DownloadGAActivity;
import com.veldetix.twofa.activity.LinkGAActivity;
import app.status.ViewExtKt;

public final class DispatchingClickListener implements View.OnClickListener {
    // Selects which handler a click is routed to; target is cast to match it.
    public final int id;
    public final Object target;

    /**
     * Nothing is checked here; whether the target suits the id is discovered only in onClick.
     */
    public DispatchingClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // For example, an instance built with id 6 needs a PercentBar target and calls its 50
        // percent handler. One built with id 15 or -3 has no case of its own, so it falls to the
        // default and needs a TaskTarget.
        switch (this.id) {
            case 0:
                SecurityFragment.onSecurityClick((SecurityFragment) this.target, view);
                return;
            case 1:
                LanguageItemBinder.onLanguageClick((SettingsFragment) this.target, view);
                return;
            case 2:
                WalletFragment.onWalletSwitchClick((WalletFragment) this.target, view);
                return;
            case 3:
                MarketDetailActivity.onFavoriteClick((MarketDetailActivity) this.target, view);
                return;
            case 4:
                MarketHomeFragment.onReloadClick((MarketHomeFragment) this.target, view);
                return;
            case 5:
                TradeSearchActivity.onNameSortClicked((TradeSearchActivity) this.target, view);
                return;
            case 6:
                PercentBar.onPercent50Click((PercentBar) this.target, view);
                return;
            case 7:
                AddOrEditWalletActivity.onConfirmButtonClicked((AddOrEditWalletActivity) this.target, view);
                return;
            case 8:
                WalletConnectDAppActivity.onWalletSelectClick((WalletConnectDAppActivity) this.target, view);
                return;
            case 9:
                WalletConnectDAppTXDetailActivity.onBackClick((WalletConnectDAppTXDetailActivity) this.target, view);
                return;
            case 10:
                // The target is handed to the extension helper under its declared type, together
                // with the clicked view.
                ViewExtKt.instrumentedSetAllOnClickListener((sj.l_2) this.target, view);
                return;
            case 11:
                ConvertFirstGuideBottomDialog.onGuideButtonClick((ConvertFirstGuideBottomDialog) this.target, view);
                return;
            case 12:
                ConvertHistoryFilterBottomDialog.onCancelClick((ConvertHistoryFilterBottomDialog) this.target, view);
                return;
            case 13:
                DownloadGAActivity.onDownloadClick((DownloadGAActivity) this.target, view);
                return;
            case 14:
                LinkGAActivity.onLinkClick((LinkGAActivity) this.target, view);
                return;
            default:
                // Reached by every id outside 0–14, so a new handler needs its own explicit case
                // above this one; otherwise its instances are routed here and cast to TaskTarget.
                ActionHandler.handleAction((TaskTarget) this.target, view);
                return;
        }
    }
}
