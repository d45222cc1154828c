/*
 * Inflates the empty_state layout, which has no child views to bind, so the binding holds only its
 * root ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class EmptyStateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public EmptyStateBinding(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // Throws a NullPointerException labelled "rootView" if the inflater returned null, before
        // the cast is tried.
        Objects.requireNonNull(root, "rootView");
        // The cast requires a ConstraintLayout root, or it throws ClassCastException.
        return new EmptyStateBinding((ConstraintLayout) root);
    }
}
