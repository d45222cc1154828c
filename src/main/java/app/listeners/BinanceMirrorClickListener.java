/*
 * Forwards clicks to one of two static handlers on the mirror fragment it holds, chosen by the id
 * fixed at construction. Id 0 runs the search-check toggle handler, and any other value runs the
 * add-UID handler.
 */
package app.listeners;

import android.view.View;

import com.binance.custody.launcher.fragment.BinanceMirrorFragment;

public final class BinanceMirrorClickListener implements View.OnClickListener {
    // Selects which handler a click is routed to.
    public final int id;
    public final BinanceMirrorFragment target;

    public BinanceMirrorClickListener(BinanceMirrorFragment binanceMirrorFragment, int i) {
        this.id = i;
        this.target = binanceMirrorFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero id reaches the add-UID handler, not just 1; for example, 4 and -2 behave
        // exactly like 1.
        switch (this.id) {
            case 0:
                BinanceMirrorFragment.onSearchCheckToggleClick(this.target, view);
                return;
            default:
                BinanceMirrorFragment.onAddUidClick(this.target, view);
                return;
        }
    }
}
