/*
 * Inflates the widget_frame_recycler layout without a parent and exposes its FrameLayout root and
 * the RecyclerView inside it. If the list is not found, a NullPointerException names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameRecyclerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * containerLayout is accepted but not stored; inflate passes the root for both it and
     * rootLayout.
     */
    public FrameRecyclerBinding(@NonNull FrameLayout rootLayout,
                                @NonNull FrameLayout containerLayout,
                                @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FrameRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's XML layout params are not applied until the view is added
        // to a container.
        View root = inflater.inflate(R.layout.widget_frame_recycler, null, false);
        // The root view doubles as the container layout
        FrameLayout rootLayout = (FrameLayout) root;
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        // findChildViewById searches only the root's children, not the root itself, for
        // recycler_view.
        if (recyclerView != null) {
            return new FrameRecyclerBinding(rootLayout, rootLayout, recyclerView);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
    }
}
