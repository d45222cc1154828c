/*
 * Holds the icon, title and url views of item_wallet_summary for direct use by whatever fills the
 * row. Both inflate overloads inflate the layout and pass its root to bind. bind looks up the
 * three children and throws if any is missing.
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
import com.binance.custody.R;

/**
 * Views of item_wallet_summary: a supported DApp's icon, name and address.
 */
public final class ItemWalletSummaryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView url;

    private ItemWalletSummaryBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView url) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.url = url;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWalletSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, so its XML width and
        // height are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWalletSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and attaching is done by hand, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_wallet_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWalletSummaryBinding bind(@NonNull View rootView) {
        // All three lookups run before any check, so bind does not stop at the first miss as the
        // other bindings do.
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        TextView url = ViewBindings.findChildViewById(rootView, R.id.url);
        if (icon == null || title == null || url == null) {
            // The message names only the layout, not the view. A row missing only url and a row
            // missing all three views give the same text.
            throw new NullPointerException("Missing required view in item_wallet_summary");
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new ItemWalletSummaryBinding((LinearLayout) rootView, icon, title, url);
    }
}
