/*
 * Holds typed references to the six views of the approval_user layout under a ConstraintLayout
 * root. Callers either inflate the layout through inflate, which then calls bind, or pass an
 * existing view tree to bind. bind looks up each child by id in a fixed order and either returns a
 * binding with every field filled or throws. The binding keeps nothing but these final references,
 * so it stays tied to the one view tree it was built from.
 */
package app.ui.binding;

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

/**
 * One person on an approval: role icon, name, email, decision time and status.
 */
public final class ApprovalUserBinding implements ViewBinding {
    /**
     * The same object bind received, cast to ConstraintLayout; getRoot hands it back.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvApprovalStatus;

    @NonNull
    public final ImageView ivApprovalStatus;

    @NonNull
    public final ImageView ivRole;

    public ApprovalUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName, @NonNull TextView tvEmail, @NonNull TextView tvTime, @NonNull TextView tvApprovalStatus, @NonNull ImageView ivApprovalStatus, @NonNull ImageView ivRole) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvEmail = tvEmail;
        this.tvTime = tvTime;
        this.tvApprovalStatus = tvApprovalStatus;
        this.ivApprovalStatus = ivApprovalStatus;
        this.ivRole = ivRole;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApprovalUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout parameters from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApprovalUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root;
        // attaching is left to the flag below, so the root is added at most once.
        View root = inflater.inflate(R.layout.approval_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApprovalUserBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // The return at the end of this block is reached only when all six lookups found a view;
        // the first null breaks out with id still on that view. For example, if tv_name exists but
        // tv_email does not, id is R.id.tv_email and the exception names it.
        missingId: {
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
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
            id = R.id.iv_role;
            ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
            if (ivRole == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here, after every lookup succeeded.
            return new ApprovalUserBinding((ConstraintLayout) rootView, tvName, tvEmail, tvTime, tvApprovalStatus, ivApprovalStatus, ivRole);
        }
        // getResourceName returns the full package:type/entry name, so the message ends in id/
        // followed by the missing view's id name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
