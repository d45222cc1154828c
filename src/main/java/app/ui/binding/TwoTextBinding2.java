package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a constraint layout with two text views.
 */
public final class TwoTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView first;

    @NonNull
    public final TextView second;

    /**
     * The tips icon and title are accepted but only first and second are kept.
     */
    public TwoTextBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView tipsIcon,
            @NonNull TextView title, @NonNull TextView first, @NonNull TextView second) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
