/*
 * Binds a ConstraintLayout-rooted layout holding two RecyclerViews, a refresh layout and five
 * label text views. The inflate overloads create the tree and delegate to bind. bind requires all
 * eight children by id in a fixed order. The first missing one stops the lookup and raises a
 * NullPointerException naming it. The two lists, the refresh layout and one label are exposed as
 * fields, with priceDiffLabel exposed as emptyText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class DualListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final BNCRefreshLayout refreshLayout;

    @NonNull
    public final TextView emptyText;

    /**
     * rvExchange1 and rvExchange2 become firstList and secondList, and priceDiffLabel becomes
     * emptyText. The TextView parameters are positional, so their order matters.
     */
    public DualListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvExchange1,
            @NonNull RecyclerView rvExchange2, @NonNull BNCRefreshLayout refreshLayout,
            @NonNull TextView exchange1Label, @NonNull TextView exchange2Label,
            @NonNull TextView offerPriceLabel, @NonNull TextView bidPriceLabel,
            @NonNull TextView priceDiffLabel) {
        this.rootView = rootView;
        this.firstList = rvExchange1;
        this.secondList = rvExchange2;
        this.refreshLayout = refreshLayout;
        this.emptyText = priceDiffLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument inflate with no parent; the root stays detached.
     */
    @NonNull
    public static DualListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, so root is the layout's own view that
        // bind casts. parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.dual_list, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualListBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // The lookups check the lists, then the refresh layout, then five labels. If both lists
        // were missing, only rv_exchange1 would be named, because the block is left at the first
        // failure.
        missingId: {
            id = R.id.rv_exchange1;
            RecyclerView rvExchange1 = ViewBindings.findChildViewById(rootView, id);
            if (rvExchange1 == null) {
                break missingId;
            }
            id = R.id.rv_exchange2;
            RecyclerView rvExchange2 = ViewBindings.findChildViewById(rootView, id);
            if (rvExchange2 == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            BNCRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.exchange1_label;
            TextView exchange1Label = ViewBindings.findChildViewById(rootView, id);
            if (exchange1Label == null) {
                break missingId;
            }
            id = R.id.exchange2_label;
            TextView exchange2Label = ViewBindings.findChildViewById(rootView, id);
            if (exchange2Label == null) {
                break missingId;
            }
            id = R.id.offer_price_label;
            TextView offerPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (offerPriceLabel == null) {
                break missingId;
            }
            id = R.id.bid_price_label;
            TextView bidPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (bidPriceLabel == null) {
                break missingId;
            }
            id = R.id.price_diff_label;
            TextView priceDiffLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceDiffLabel == null) {
                break missingId;
            }
            // Five TextViews sit side by side in the argument list. Their order must match the
            // constructor, because a swap still compiles.
            return new DualListBinding((ConstraintLayout) rootView, rvExchange1, rvExchange2, refreshLayout, exchange1Label, exchange2Label, offerPriceLabel, bidPriceLabel, priceDiffLabel);
        }
        // Reached only through a break, with id set to the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
