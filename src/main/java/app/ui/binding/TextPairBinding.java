package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a title and subtitle pair; the arrow layout and arrow image passed in are not
 * stored.
 */
public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Only three of five arguments are kept; arrow views stay in the layout but are unreachable
     * from this binding.
     */
    public TextPairBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull ConstraintLayout arrowLayout,
                           @NonNull ImageView arrowImage,
                           @NonNull TextView titleText,
                           @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
