package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

/**
 * Binding for a button inside a relative layout; only the root and action button are kept.
 */
public final class RelativeButtonBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final BNCButton actionButton;

    /**
     * The image, layouts and text passed here are accepted for layout matching but are not
     * reachable afterward.
     */
    public RelativeButtonBinding(@NonNull RelativeLayout rootLayout,
                                 @NonNull BNCButton actionButton,
                                 @NonNull ImageView left2Image,
                                 @NonNull LinearLayout footerRightLayout,
                                 @NonNull RelativeLayout mainLayout,
                                 @NonNull RelativeLayout rightLayout,
                                 @NonNull TextView rightText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
