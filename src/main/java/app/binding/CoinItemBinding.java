/*
 * Binds the views of the coin_item layout. inflate builds the view tree, and bind looks up each
 * child by id and fails with the missing id's name if one is absent, so callers get every field
 * non-null or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of coin_item: one coin row with icon, names, network and the amount, fiat value or tip.
 */
public final class CoinItemBinding implements ViewBinding {
    /**
     * The layout's root view, returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView symbol;

    @NonNull
    public final TextView fullName;

    @NonNull
    public final TextView protocol;

    @NonNull
    public final TextView tvAssetAmount;

    @NonNull
    public final TextView tvAssetEqual;

    @NonNull
    public final TextView tvErrorTips;

    /**
     * Only bind creates instances, after every view has been found.
     */
    private CoinItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull TextView symbol, @NonNull TextView fullName, @NonNull TextView protocol,
            @NonNull TextView tvAssetAmount, @NonNull TextView tvAssetEqual,
            @NonNull TextView tvErrorTips) {
        this.rootView = rootView;
        this.icon = icon;
        this.symbol = symbol;
        this.fullName = fullName;
        this.protocol = protocol;
        this.tvAssetAmount = tvAssetAmount;
        this.tvAssetEqual = tvAssetEqual;
        this.tvErrorTips = tvErrorTips;
    }

    /**
     * ViewBinding's root accessor, narrowed to the layout's ConstraintLayout type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the layout params come from parent; attachToParent true
        // then adds the root by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.coin_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinItemBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Each lookup that finds nothing breaks out of this labeled block to the throw below; only
        // a complete set reaches the return.
        missingId: {
            id = R.id.icon;
            // findChildViewById searches the descendants of rootView and returns null when the id
            // is absent.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.symbol;
            TextView symbol = ViewBindings.findChildViewById(rootView, id);
            if (symbol == null) {
                break missingId;
            }
            id = R.id.full_name;
            TextView fullName = ViewBindings.findChildViewById(rootView, id);
            if (fullName == null) {
                break missingId;
            }
            id = R.id.protocol;
            TextView protocol = ViewBindings.findChildViewById(rootView, id);
            if (protocol == null) {
                break missingId;
            }
            id = R.id.tv_asset_amount;
            TextView tvAssetAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAssetAmount == null) {
                break missingId;
            }
            id = R.id.tv_asset_equal;
            TextView tvAssetEqual = ViewBindings.findChildViewById(rootView, id);
            if (tvAssetEqual == null) {
                break missingId;
            }
            id = R.id.tv_error_tips;
            TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTips == null) {
                break missingId;
            }
            // The root must itself be a ConstraintLayout, since it is cast without a check.
            return new CoinItemBinding((ConstraintLayout) rootView, icon, symbol, fullName, protocol,
                    tvAssetAmount, tvAssetEqual, tvErrorTips);
        }
        // getResourceName gives the full resource name of the last id tried, for example the
        // tv_error_tips id when only that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
