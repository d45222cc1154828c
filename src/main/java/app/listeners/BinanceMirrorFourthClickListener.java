/*
 * Forwards clicks to one of two static handlers on the mirror fragment it holds, chosen by the id
 * fixed at construction. Id 0 runs the search-clear handler, and any other value runs the retry
 * handler.
 */
package app.listeners;

import android.view.View;

import com.binance.custody.launcher.fragment.BinanceMirrorFragment;

public final class BinanceMirrorFourthClickListener implements View.OnClickListener {
    // Selects which handler a click is routed to.
    public final int id;
    public final BinanceMirrorFragment target;

    public BinanceMirrorFourthClickListener(BinanceMirrorFragment binanceMirrorFragment, int i) {
        this.id = i;
        this.target = binanceMirrorFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero id reaches the retry handler, so 1, 3 and -1 all behave the same.
        switch (this.id) {
            case 0:
                BinanceMirrorFragment.onSearchClearClick(this.target, view);
                return;
            default:
                BinanceMirrorFragment.onRetryClick(this.target, view);
                return;
        }
    }
}
