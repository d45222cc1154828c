/*
 * Holds typed references to one whitelisted address row, built by passing already-found views to
 * the public constructor. There is no inflate or bind, so nothing here checks that the views
 * belong to one row. The fields are final and set once, and getRoot hands back rootView for the
 * adapter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of whitelist_item, one whitelisted address row, built by ItemListAdapter from the views it
 * looks up: the coin icon, the label, the network, the coin symbol, the user's tag and the address;
 * the whole row is the container that takes the tap.
 */
public final class WhitelistItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView tvNetwork;

    @NonNull
    public final TextView symbol;

    @NonNull
    public final TextView tvUserTags;

    @NonNull
    public final TextView address;

    /**
     * A ConstraintLayout separate from rootView in the constructor. A click listener meant for the
     * whole row goes on this view.
     */
    @NonNull
    public final ConstraintLayout container;

    /** The overlay image over the icon is looked up by the adapter but not kept. */
    public WhitelistItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView iconOverlay, @NonNull TextView label, @NonNull TextView tvNetwork,
            @NonNull TextView symbol, @NonNull TextView tvUserTags, @NonNull TextView address,
            @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.tvNetwork = tvNetwork;
        this.symbol = symbol;
        this.tvUserTags = tvUserTags;
        this.address = address;
        this.container = container;
    }

    /**
     * Declared as View, although rootView is a ConstraintLayout. Callers wanting layout methods
     * use the field directly.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
