package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCLoadingButton;

/**
 * Binding for a loading button row; the footer label passed in is not stored.
 */
public final class LoadingButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BNCLoadingButton loadingButton;

    /**
     * Nested binding for an included detail layout, kept so callers can reach its views.
     */
    @NonNull
    public final DetailInfoBinding innerBinding;

    @NonNull
    public final ImageView iconImage;

    /**
     * Only the root, button, inner binding and icon are kept; the footer label argument is
     * discarded.
     */
    public LoadingButtonBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull BNCLoadingButton loadingButton,
                                @NonNull DetailInfoBinding innerBinding,
                                @NonNull ImageView iconImage,
                                @NonNull TextView footerLabelText) {
        this.rootLayout = rootLayout;
        this.loadingButton = loadingButton;
        this.innerBinding = innerBinding;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
