/*
 * Adapts a list adapter's item-click callback, which supplies the clicked view and its position,
 * into a call to one of two static handlers. Each handler also receives the adapter itself.
 */
package app.listeners;

import android.view.View;

import ui.recycler.DataListAdapter;
import app.orderlist.OrderAdapter;
import wallet.CoinListAdapter;
import com.binance.custody.launcher.fragment.WalletFragment;

public final class WalletItemClickListener implements DataListAdapter.ItemClickListener {
    // Selects which handler a click is routed to.
    public final int id;
    public final Object target;

    /**
     * The adapter is kept as a plain Object, and each branch below casts it to the subtype its
     * handler needs.
     */
    public WalletItemClickListener(DataListAdapter dataListAdapter, int i) {
        this.id = i;
        this.target = dataListAdapter;
    }

    @Override
    public final void onClicked(View view, int i) {
        // Id 0 requires a CoinListAdapter and any other id requires an OrderAdapter. A wrong
        // subtype throws ClassCastException on the first click, and the position is forwarded
        // unchanged.
        switch (this.id) {
            case 0:
                WalletFragment.onAdapterItemClick((CoinListAdapter) this.target, view, i);
                return;
            default:
                OrderAdapter.dispatchItemClick((OrderAdapter) this.target, view, i);
                return;
        }
    }
}
