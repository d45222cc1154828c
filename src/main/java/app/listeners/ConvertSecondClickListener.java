/*
 * Forwards clicks to one of two static handlers on the ConvertFragment it holds, chosen by the id
 * fixed at construction. Id 0 runs the slippage handler, and any other value runs the submit
 * handler.
 */
package app.listeners;

import android.view.View;

import com.binance.custody.launcher.fragment.ConvertFragment;

public final class ConvertSecondClickListener implements View.OnClickListener {
    // Selects which handler a click is routed to.
    public final int id;
    public final ConvertFragment target;

    public ConvertSecondClickListener(ConvertFragment convertFragment, int i) {
        this.id = i;
        this.target = convertFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero id, such as 1 or 9, reaches the submit handler.
        switch (this.id) {
            case 0:
                ConvertFragment.onSlippageClick(this.target, view);
                return;
            default:
                ConvertFragment.onSubmitClick(this.target, view);
                return;
        }
    }
}
