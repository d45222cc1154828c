/*
 * Holds direct references to the four child views of the item_approver row, so callers can set the
 * name, email, time and status without looking them up again. Both inflate overloads build the
 * layout and hand its root to bind. bind also wraps a root inflated elsewhere, and it fails fast
 * when a required child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.binance.custody.launcher.view.StatusView;

/**
 * One approver row: name, email, when they acted and their status.
 */
public final class ItemApproverBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView displayName;

    @NonNull
    public final TextView email;

    @NonNull
    public final TextView time;

    @NonNull
    public final StatusView status;

    /**
     * Public, so a caller can also assemble the binding from views it already holds, without
     * bind's lookups and checks.
     */
    public ItemApproverBinding(@NonNull ConstraintLayout rootView, @NonNull TextView displayName, @NonNull TextView email, @NonNull TextView time, @NonNull StatusView status) {
        this.rootView = rootView;
        this.displayName = displayName;
        this.email = email;
        this.time = time;
        this.status = status;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemApproverBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no layout params for the root, so the width and
        // height set on the root in XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemApproverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // false keeps the inflater from attaching it. Attaching is done by hand below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_approver, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemApproverBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.display_name;
            TextView displayName = ViewBindings.findChildViewById(rootView, id);
            if (displayName == null) {
                break missingId;
            }
            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.status;
            StatusView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ItemApproverBinding((ConstraintLayout) rootView, displayName, email, time, status);
        }
        // This line is reached only through a break after a null lookup. For example, if email is
        // absent, id still equals R.id.email, and the message ends with that id's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
