package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Fields take the arguments by position: iconDisclose becomes image and tvDate becomes text.
 */
public final class ImageTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    public ImageTextBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView iconDisclose,
            @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.image = iconDisclose;
        this.text = tvDate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
