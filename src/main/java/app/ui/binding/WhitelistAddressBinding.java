/*
 * Binds the whitelist_address row to typed fields for its label, network, address and memo texts.
 * The two inflate forms build the row and pass it to bind. A list can also call bind directly on a
 * row view it recycles. bind checks the four views in order and throws at the first absent one,
 * naming it, so a returned binding holds non-null views only.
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
import com.binance.custody.R;

/**
 * One whitelisted address to pick: its label, network, address and memo.
 */
public final class WhitelistAddressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView textLabel;

    @NonNull
    public final TextView textNet;

    @NonNull
    public final TextView textAddress;

    /**
     * The memo view is required like the rest. Hiding it for networks without a memo is left to
     * the code that fills the row.
     */
    @NonNull
    public final TextView tvMemo;

    public WhitelistAddressBinding(@NonNull LinearLayout rootView, @NonNull TextView textLabel, @NonNull TextView textNet, @NonNull TextView textAddress, @NonNull TextView tvMemo) {
        this.rootView = rootView;
        this.textLabel = textLabel;
        this.textNet = textNet;
        this.textAddress = textAddress;
        this.tvMemo = tvMemo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WhitelistAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root's layout_ attributes are dropped and the row comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WhitelistAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given with false, so the root gets layout params for that parent but is
        // added only by the step below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.whitelist_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WhitelistAddressBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // A break lands on the throw with id holding the failed lookup. If label is found but
        // network is not, the message names text_net and address and memo are never searched.
        missingId: {
            id = R.id.text_label;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }
            id = R.id.text_net;
            TextView textNet = ViewBindings.findChildViewById(rootView, id);
            if (textNet == null) {
                break missingId;
            }
            id = R.id.text_address;
            TextView textAddress = ViewBindings.findChildViewById(rootView, id);
            if (textAddress == null) {
                break missingId;
            }
            id = R.id.tv_memo;
            TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
            if (tvMemo == null) {
                break missingId;
            }
            // Reached only once all four are found. The cast throws if the root is not a
            // LinearLayout.
            return new WhitelistAddressBinding((LinearLayout) rootView, textLabel, textNet, textAddress, tvMemo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
