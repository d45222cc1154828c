/*
 * Gives typed access to the list layout, whose one bound child is the view under the list id.
 * inflate creates the layout and passes the root to bind, which returns the binding if that view
 * exists and otherwise throws a NullPointerException naming list.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.ShadowRecyclerView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class ListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * rvList holds the view found under R.id.list.
     */
    @NonNull
    public final ShadowRecyclerView rvList;

    public ListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShadowRecyclerView list) {
        this.rootLayout = rootLayout;
        this.rvList = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root stays detached, without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the list root; a parent only lends layout params
        // until addView attaches it, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // With a single lookup, the labelled block still routes a null to the shared throw
            // below, which names the list id.
            id = R.id.list;
            ShadowRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root, or it throws ClassCastException.
            return new ListBinding((ConstraintLayout) rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
