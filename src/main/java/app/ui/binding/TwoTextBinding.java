package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps two texts of the six views passed in; both eye icons and titleText are dropped.
 */
public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    /**
     * firstText and secondText are the fourth and sixth arguments, with titleText, also a
     * TextView, between them.
     */
    public TwoTextBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView eyeIconHide,
            @NonNull ImageView eyeIconShow,
            @NonNull TextView firstText,
            @NonNull TextView titleText,
            @NonNull TextView secondText) {
        this.rootView = constraintLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
