/*
 * Holds typed references to the views of the approval_home_page layout, including three nested
 * bindings built from one shared item layout. inflate creates the layout and hands its root to
 * bind. bind looks up each of the fourteen required children by id in sequence and throws, naming
 * the id, at the first one that is missing. The three item bindings come from calling
 * ItemSubmitNewRequestBinding.bind on three separate included views, so they share a type but each
 * points at its own subtree. The binding is built only after every lookup has passed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.binance.custody.R;

/**
 * The approvals tab: quick new-request actions, items waiting on me and my own requests.
 */
public final class ApprovalHomePageBinding implements ViewBinding {
    /**
     * bind casts its argument to LinearLayout, so a root of any other type fails with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clSubmitNewRequest;

    @NonNull
    public final ImageView ivApprovalHistory;

    @NonNull
    public final RecyclerView rvMyApproval;

    @NonNull
    public final TextView tvMyApprovalViewAll;

    /**
     * Typed as plain View because bind reads it with no narrower type, so only View methods are
     * available here without a cast.
     */
    @NonNull
    public final View vDividerMyApproval;

    @NonNull
    public final TextView tvNoPendingDes;

    @NonNull
    public final ImageView ivNoPendingIcon;

    @NonNull
    public final ConstraintLayout clMyRequest;

    @NonNull
    public final RecyclerView rvMyRequest;

    @NonNull
    public final TextView tvMyRequestViewAll;

    @NonNull
    public final View vDividerMyRequest;

    /**
     * itemSend, itemAddAddress and itemConvert each wrap a different included view, so setting
     * text or listeners on one leaves the other two unchanged.
     */
    @NonNull
    public final ItemSubmitNewRequestBinding itemSend;

    @NonNull
    public final ItemSubmitNewRequestBinding itemAddAddress;

    @NonNull
    public final ItemSubmitNewRequestBinding itemConvert;

    /**
     * Assigns fields only and runs no lookups, so a caller that builds one directly must pass
     * views that all belong to a single tree.
     */
    public ApprovalHomePageBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clSubmitNewRequest, @NonNull ImageView ivApprovalHistory, @NonNull RecyclerView rvMyApproval, @NonNull TextView tvMyApprovalViewAll, @NonNull View vDividerMyApproval, @NonNull TextView tvNoPendingDes, @NonNull ImageView ivNoPendingIcon, @NonNull ConstraintLayout clMyRequest, @NonNull RecyclerView rvMyRequest, @NonNull TextView tvMyRequestViewAll, @NonNull View vDividerMyRequest, @NonNull ItemSubmitNewRequestBinding itemSend, @NonNull ItemSubmitNewRequestBinding itemAddAddress, @NonNull ItemSubmitNewRequestBinding itemConvert) {
        this.rootView = rootView;
        this.clSubmitNewRequest = clSubmitNewRequest;
        this.ivApprovalHistory = ivApprovalHistory;
        this.rvMyApproval = rvMyApproval;
        this.tvMyApprovalViewAll = tvMyApprovalViewAll;
        this.vDividerMyApproval = vDividerMyApproval;
        this.tvNoPendingDes = tvNoPendingDes;
        this.ivNoPendingIcon = ivNoPendingIcon;
        this.clMyRequest = clMyRequest;
        this.rvMyRequest = rvMyRequest;
        this.tvMyRequestViewAll = tvMyRequestViewAll;
        this.vDividerMyRequest = vDividerMyRequest;
        this.itemSend = itemSend;
        this.itemAddAddress = itemAddAddress;
        this.itemConvert = itemConvert;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApprovalHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApprovalHomePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root; parent only supplies layout
        // params here, and attaching, when requested, happens just below.
        View root = inflater.inflate(R.layout.approval_home_page, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise this line throws
            // NullPointerException.
            parent.addView(root);
        }
        // Binding happens after any attach, so a missing id still throws with the root already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static ApprovalHomePageBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // A null lookup leaves this labeled block early and skips the constructor, reaching the
        // throw with id still set to the failed lookup.
        missingId: {
            id = R.id.cl_submit_new_request;
            ConstraintLayout clSubmitNewRequest = ViewBindings.findChildViewById(rootView, id);
            if (clSubmitNewRequest == null) {
                break missingId;
            }
            id = R.id.iv_approval_history;
            ImageView ivApprovalHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivApprovalHistory == null) {
                break missingId;
            }
            id = R.id.rv_my_approval;
            RecyclerView rvMyApproval = ViewBindings.findChildViewById(rootView, id);
            if (rvMyApproval == null) {
                break missingId;
            }
            id = R.id.tv_my_approval_view_all;
            TextView tvMyApprovalViewAll = ViewBindings.findChildViewById(rootView, id);
            if (tvMyApprovalViewAll == null) {
                break missingId;
            }
            id = R.id.v_divider_my_approval;
            View vDividerMyApproval = ViewBindings.findChildViewById(rootView, id);
            if (vDividerMyApproval == null) {
                break missingId;
            }
            id = R.id.tv_no_pending_des;
            TextView tvNoPendingDes = ViewBindings.findChildViewById(rootView, id);
            if (tvNoPendingDes == null) {
                break missingId;
            }
            id = R.id.iv_no_pending_icon;
            ImageView ivNoPendingIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivNoPendingIcon == null) {
                break missingId;
            }
            id = R.id.cl_my_request;
            ConstraintLayout clMyRequest = ViewBindings.findChildViewById(rootView, id);
            if (clMyRequest == null) {
                break missingId;
            }
            id = R.id.rv_my_request;
            RecyclerView rvMyRequest = ViewBindings.findChildViewById(rootView, id);
            if (rvMyRequest == null) {
                break missingId;
            }
            id = R.id.tv_my_request_view_all;
            TextView tvMyRequestViewAll = ViewBindings.findChildViewById(rootView, id);
            if (tvMyRequestViewAll == null) {
                break missingId;
            }
            id = R.id.v_divider_my_request;
            View vDividerMyRequest = ViewBindings.findChildViewById(rootView, id);
            if (vDividerMyRequest == null) {
                break missingId;
            }
            // Included items are found as plain Views and checked for null before the nested bind,
            // which only ever receives a real view.
            id = R.id.item_send;
            View itemSendView = ViewBindings.findChildViewById(rootView, id);
            if (itemSendView == null) {
                break missingId;
            }
            // If a child inside the included item is missing, this nested bind throws, so the
            // error can name an id from the item layout instead.
            ItemSubmitNewRequestBinding itemSend = ItemSubmitNewRequestBinding.bind(itemSendView);
            id = R.id.item_add_address;
            View itemAddAddressView = ViewBindings.findChildViewById(rootView, id);
            if (itemAddAddressView == null) {
                break missingId;
            }
            ItemSubmitNewRequestBinding itemAddAddress = ItemSubmitNewRequestBinding.bind(itemAddAddressView);
            id = R.id.item_convert;
            View itemConvertView = ViewBindings.findChildViewById(rootView, id);
            if (itemConvertView == null) {
                break missingId;
            }
            ItemSubmitNewRequestBinding itemConvert = ItemSubmitNewRequestBinding.bind(itemConvertView);
            // Reached only when all fourteen lookups and the three nested binds have succeeded.
            return new ApprovalHomePageBinding((LinearLayout) rootView, clSubmitNewRequest, ivApprovalHistory, rvMyApproval, tvMyApprovalViewAll, vDividerMyApproval, tvNoPendingDes, ivNoPendingIcon, clMyRequest, rvMyRequest, tvMyRequestViewAll, vDividerMyRequest, itemSend, itemAddAddress, itemConvert);
        }
        // Turns the last id tried into its package:type/entry name; for example, a missing
        // item_convert is reported with a name ending in :id/item_convert.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
