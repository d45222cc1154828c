package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

/**
 * ivTrash is required by the constructor but not stored.
 */
public final class ButtonDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BNCButton actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView detailText;

    public ButtonDetailBinding(@NonNull ConstraintLayout rootView, @NonNull BNCButton btnAction,
            @NonNull TextView tvTitle, @NonNull ImageView ivTrash,
            @NonNull TextView tvTitleContent) {
        this.rootView = rootView;
        this.actionButton = btnAction;
        this.titleText = tvTitle;
        // detailText takes tvTitleContent, the last argument, not tvTitle.
        this.detailText = tvTitleContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
