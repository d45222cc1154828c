/*
 * Binds the constraint_recycler layout: a ConstraintLayout root with an icon, a RecyclerView list
 * and a tv_tips text view. inflate builds the tree and calls bind, which checks the three ids in
 * that order and either returns the binding or throws a NullPointerException naming the first id
 * not found; the icon and list are exposed as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class ConstraintRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView list;

    public ConstraintRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull RecyclerView list, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.icon = icon;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here; the root joins parent in the next step when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.constraint_recycler, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintRecyclerBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new ConstraintRecyclerBinding((ConstraintLayout) rootView, icon, list, tvTips);
        }
        // id is the tv_tips id here when icon and list were found but tv_tips was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
