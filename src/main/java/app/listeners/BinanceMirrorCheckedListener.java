/*
 * Turns a compound button's checked-state change into a call to one of two static handlers. Each
 * call passes the stored target, the button and its new checked value. The target is held as a
 * plain Object and cast only when a change fires.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.orders.adapter.OrderHistoryAdapter.OrderHistoryListener;
import app.ui.holder.WalletViewHolder;
import com.binance.custody.launcher.fragment.BinanceMirrorFragment;

public final class BinanceMirrorCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which handler a change is routed to.
    public final int id;
    public final Object target;

    public BinanceMirrorCheckedListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Id 0 needs a mirror fragment as target; any other id needs an OrderHistoryListener. A
        // mismatched target compiles fine and throws ClassCastException here, on the first change,
        // not at construction.
        switch (this.id) {
            case 0:
                BinanceMirrorFragment.onHideZeroBalanceChanged((BinanceMirrorFragment) this.target, compoundButton, z);
                return;
            default:
                WalletViewHolder.handleCheckChanged((OrderHistoryListener) this.target, compoundButton, z);
                return;
        }
    }
}
