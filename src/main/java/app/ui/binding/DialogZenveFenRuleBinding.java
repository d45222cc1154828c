/*
 * Gives typed access to the close button and the five limit text views of the
 * dialog_zenve_fen_rule layout. Callers either inflate the layout, which hands the new root to
 * bind, or call bind on a root they already have. bind looks the views up in the order of its
 * fields, stops at the first absent one and throws with that view's resource name. When all views
 * are present, the binding holds them and never changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Trading rules sheet of a pair: close button and the five limits.
 */
public final class DialogZenveFenRuleBinding implements ViewBinding {
    /**
     * Public as well as returned by getRoot, which declares only View.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView minTradeAmountText;
    @NonNull
    public final TextView minAmountMovementText;
    @NonNull
    public final TextView minPriceMovementText;
    @NonNull
    public final TextView minOrderSizeText;
    @NonNull
    public final TextView maxMarketOrderAmountText;

    public DialogZenveFenRuleBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView minTradeAmountText, @NonNull TextView minAmountMovementText, @NonNull TextView minPriceMovementText, @NonNull TextView minOrderSizeText, @NonNull TextView maxMarketOrderAmountText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.minTradeAmountText = minTradeAmountText;
        this.minAmountMovementText = minAmountMovementText;
        this.minPriceMovementText = minPriceMovementText;
        this.minOrderSizeText = minOrderSizeText;
        this.maxMarketOrderAmountText = maxMarketOrderAmountText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogZenveFenRuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root gets no layout params from a container, and the
        // caller adds it wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogZenveFenRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, since true would make the inflater return
        // parent, and bind would then look up the views under parent rather than under the new
        // root.
        View root = inflater.inflate(R.layout.dialog_zenve_fen_rule, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogZenveFenRuleBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.min_trade_amount_text;
            TextView minTradeAmountText = ViewBindings.findChildViewById(rootView, id);
            if (minTradeAmountText == null) {
                break missingId;
            }
            id = R.id.min_amount_movement_text;
            TextView minAmountMovementText = ViewBindings.findChildViewById(rootView, id);
            if (minAmountMovementText == null) {
                break missingId;
            }
            id = R.id.min_price_movement_text;
            TextView minPriceMovementText = ViewBindings.findChildViewById(rootView, id);
            if (minPriceMovementText == null) {
                break missingId;
            }
            id = R.id.min_order_size_text;
            TextView minOrderSizeText = ViewBindings.findChildViewById(rootView, id);
            if (minOrderSizeText == null) {
                break missingId;
            }
            id = R.id.max_market_order_amount_text;
            TextView maxMarketOrderAmountText = ViewBindings.findChildViewById(rootView, id);
            if (maxMarketOrderAmountText == null) {
                break missingId;
            }
            // Only reached when all six lookups found a view; the cast needs the root to be a
            // LinearLayout, or ClassCastException is thrown.
            return new DialogZenveFenRuleBinding((LinearLayout) rootView, closeButton, minTradeAmountText, minAmountMovementText, minPriceMovementText, minOrderSizeText, maxMarketOrderAmountText);
        }
        // Example: with min_price_movement_text absent, the close button and the first two limit
        // texts were found, id still holds R.id.min_price_movement_text, and the message names it;
        // the last two views are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
