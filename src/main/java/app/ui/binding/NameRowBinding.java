package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root layout, a name text and a divider view, stored as passed in.
 */
public final class NameRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final View divider;

    public NameRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView nameText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
