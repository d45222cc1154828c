/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout: an
 * avatar image, a refresh layout with a ShadowRecyclerView, containers, an icon, a text view, and
 * two nested bindings. The inflate overloads create the view tree and hand it to bind. bind looks
 * up each required child by id in a fixed order and builds the binding only when all are found.
 * The header and footer children are wrapped in SectionBinding and ButtonLayoutBinding as soon as
 * each is found. A missing child ends the lookup and raises a NullPointerException naming the id
 * that failed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.ShadowRecyclerView;
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class AvatarRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView avatar;

    @NonNull
    public final SectionBinding header;

    @NonNull
    public final ButtonLayoutBinding footer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final BNCRefreshLayout refreshLayout;

    @NonNull
    public final ShadowRecyclerView recyclerView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters arrive in the order bind finds them and are stored under field names that differ
     * from their id-based names; for example, ivRebanderAvatar becomes avatar, groupPurchase
     * becomes footer and tvEmpty becomes titleText.
     */
    public AvatarRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView ivRebanderAvatar,
            @NonNull SectionBinding listHeader, @NonNull ButtonLayoutBinding groupPurchase,
            @NonNull ConstraintLayout container, @NonNull BNCRefreshLayout refreshLayout,
            @NonNull ShadowRecyclerView recyclerView, @NonNull ImageView ivFooter,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.avatar = ivRebanderAvatar;
        this.header = listHeader;
        this.footer = groupPurchase;
        this.contentLayout = container;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.icon = ivFooter;
        this.titleText = tvEmpty;
    }

    /**
     * Returns the ConstraintLayout that bind received, which is the inflated layout's own root and
     * not any parent it was added to.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root stays detached and its XML layout_ attributes produce no
     * LayoutParams until the caller adds it to a container.
     */
    @NonNull
    public static AvatarRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root rather
        // than parent; parent, when given, is still used to build the root's LayoutParams.
        // Attaching happens by hand below, which keeps bind receiving the ConstraintLayout it
        // casts.
        View root = inflater.inflate(R.layout.avatar_refresh, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so a true flag requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarRefreshBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Any break out of this labelled block skips the return and lands on the throw below. When
        // no break happens, the block ends in the return, so the throw is never reached.
        missingId: {
            id = R.id.iv_rebander_avatar;
            ImageFilterView ivRebanderAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivRebanderAvatar == null) {
                break missingId;
            }
            id = R.id.list_header;
            View listHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (listHeaderView == null) {
                break missingId;
            }
            // The header child is wrapped in its own binding right after it is found, before the
            // remaining lookups run.
            SectionBinding listHeader = SectionBinding.bind(listHeaderView);
            id = R.id.group_purchase;
            View groupPurchaseView = ViewBindings.findChildViewById(rootView, id);
            if (groupPurchaseView == null) {
                break missingId;
            }
            ButtonLayoutBinding groupPurchase = ButtonLayoutBinding.bind(groupPurchaseView);
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            BNCRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            ShadowRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.iv_footer;
            ImageView ivFooter = ViewBindings.findChildViewById(rootView, id);
            if (ivFooter == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeeded. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new AvatarRefreshBinding((ConstraintLayout) rootView, ivRebanderAvatar, listHeader, groupPurchase, container, refreshLayout, recyclerView, ivFooter, tvEmpty);
        }
        // getResourceName turns the numeric id of the failed lookup into its package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
