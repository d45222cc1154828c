/*
 * Gives typed access to the status icon, email, role and status text of an invite_user_item row.
 * inflate builds the row and passes its root to bind, which finds the four views in order and
 * throws naming the first missing one. bind also works on a row inflated elsewhere. The public
 * constructor skips those checks, so callers using it supply the views themselves.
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
 * One row of the invitation results: the invited email, the role, and the status icon and text.
 */
public final class InviteUserItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvRole;

    @NonNull
    public final TextView tvStatus;

    public InviteUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStatus,
            @NonNull TextView tvEmail, @NonNull TextView tvRole, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.ivStatus = ivStatus;
        this.tvEmail = tvEmail;
        this.tvRole = tvRole;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false makes the inflater return the row root, which bind needs; parent only lends
        // layout params, and attaching, which needs a non-null parent, happens just below.
        View root = inflater.inflate(R.layout.invite_user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteUserItemBinding bind(@NonNull View rootView) {
        // Holds the id last looked up, so the message after the block can name the view that was
        // absent.
        int id;
        missingId: {
            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivStatus == null) {
                break missingId;
            }
            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tv_role;
            TextView tvRole = ViewBindings.findChildViewById(rootView, id);
            if (tvRole == null) {
                break missingId;
            }
            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }
            // Only reached when all four views were found; the root must be a ConstraintLayout for
            // the cast.
            return new InviteUserItemBinding((ConstraintLayout) rootView, ivStatus, tvEmail, tvRole, tvStatus);
        }
        // With tv_role absent, id is R.id.tv_role, the message names it, and tv_status is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
