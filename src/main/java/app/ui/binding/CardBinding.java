package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root layout, an inner content layout, a badge image and a caption text, stored as given.
 */
public final class CardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView caption;

    public CardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout content, @NonNull ImageView badge, @NonNull TextView caption) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.badge = badge;
        this.caption = caption;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
