/*
 * Binds the trading_pair row layout to typed fields for its four text views. Both inflate forms
 * end in bind, which walks the views in a fixed order and stops at the first one that is absent. A
 * list can also call bind on a row view it already holds, and get the same fields without
 * inflating again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One row of a market list: base and quote asset, last price and 24h change.
 */
public final class TradingPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView tvBaseAsset;
    @NonNull
    public final TextView tvQuoteAsset;
    @NonNull
    public final TextView tvLastPrice;
    @NonNull
    public final TextView tvChangePercent;

    public TradingPairBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBaseAsset,
            @NonNull TextView tvQuoteAsset, @NonNull TextView tvLastPrice, @NonNull TextView tvChangePercent) {
        this.rootView = rootView;
        this.tvBaseAsset = tvBaseAsset;
        this.tvQuoteAsset = tvQuoteAsset;
        this.tvLastPrice = tvLastPrice;
        this.tvChangePercent = tvChangePercent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TradingPairBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater applies none of the root's own layout_ attributes, and the
        // row is left unattached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradingPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the root's layout params be built for that parent
        // while it stays unattached. The addView below is the only attaching step, and it needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.trading_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradingPairBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.tv_base_asset;
            TextView tvBaseAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvBaseAsset == null) {
                break missingId;
            }
            id = R.id.tv_quote_asset;
            TextView tvQuoteAsset = ViewBindings.findChildViewById(rootView, id);
            if (tvQuoteAsset == null) {
                break missingId;
            }
            id = R.id.tv_last_price;
            TextView tvLastPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLastPrice == null) {
                break missingId;
            }
            id = R.id.tv_change_percent;
            TextView tvChangePercent = ViewBindings.findChildViewById(rootView, id);
            if (tvChangePercent == null) {
                break missingId;
            }
            // Reached only when all four lookups found their views. The cast throws if the
            // layout's root is not a LinearLayout.
            return new TradingPairBinding((LinearLayout) rootView, tvBaseAsset, tvQuoteAsset, tvLastPrice, tvChangePercent);
        }
        // getResourceName turns the numeric id into its package:type/name form. For example, if
        // only the price view is absent the message ends in id/tv_last_price.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
