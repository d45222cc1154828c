/*
 * Holds a typed reference to each child view of the approval_item layout, set once by the
 * constructor. inflate produces the root and passes it to bind; bind alone serves a root inflated
 * elsewhere. Lookups run in the order of the fields, and the first id not found ends the search
 * with an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One approval row: type icon, title, content, time, initiator and status.
 */
public final class ApprovalItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the root view to be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout iconLayout;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvContent;

    /**
     * Bound like every other child, so the layout must contain it whether or not it is shown.
     */
    @NonNull
    public final TextView tvContentUnsupported;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvInitiator;

    @NonNull
    public final TextView tvApprovalStatus;

    @NonNull
    public final ImageView ivApprovalStatus;

    @NonNull
    public final ImageView ivArrow;

    /**
     * Assigns the views as given, without checks; bind is the path that has verified them.
     */
    public ApprovalItemBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout iconLayout, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull TextView tvContentUnsupported, @NonNull TextView tvTime, @NonNull TextView tvInitiator, @NonNull TextView tvApprovalStatus, @NonNull ImageView ivApprovalStatus, @NonNull ImageView ivArrow) {
        this.rootView = rootView;
        this.iconLayout = iconLayout;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
        this.tvContentUnsupported = tvContentUnsupported;
        this.tvTime = tvTime;
        this.tvInitiator = tvInitiator;
        this.tvApprovalStatus = tvApprovalStatus;
        this.ivApprovalStatus = ivApprovalStatus;
        this.ivArrow = ivArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApprovalItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApprovalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here; when attachToParent is true the view is added after
        // inflation, which needs a non-null parent.
        View root = inflater.inflate(R.layout.approval_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws with the root already added to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ApprovalItemBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // A missing view breaks out of this labelled block to the throw; the return inside is
        // reached only when every lookup succeeds.
        missingId: {
            id = R.id.icon_layout;
            // Looks through the root's descendants, so the root's own id is never a match.
            FrameLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
            if (iconLayout == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_content_unsupported;
            TextView tvContentUnsupported = ViewBindings.findChildViewById(rootView, id);
            if (tvContentUnsupported == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tv_initiator;
            TextView tvInitiator = ViewBindings.findChildViewById(rootView, id);
            if (tvInitiator == null) {
                break missingId;
            }
            id = R.id.tv_approval_status;
            TextView tvApprovalStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvApprovalStatus == null) {
                break missingId;
            }
            id = R.id.iv_approval_status;
            ImageView ivApprovalStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivApprovalStatus == null) {
                break missingId;
            }
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }
            // The cast needs a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new ApprovalItemBinding((ConstraintLayout) rootView, iconLayout, ivIcon, tvTitle, tvContent, tvContentUnsupported, tvTime, tvInitiator, tvApprovalStatus, ivApprovalStatus, ivArrow);
        }
        // The id's full resource name, package and type included, goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException rather than at inflation.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
