package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an empty-state layout; only the root is kept, and the icon and message passed in
 * cannot be reached.
 */
public final class EmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The icon and message arguments are dropped, so callers can only show or hide the whole root.
     */
    public EmptyBinding(@NonNull ConstraintLayout rootLayout,
                        @NonNull ImageView iconImage,
                        @NonNull TextView messageText) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
