package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root layout, an avatar image and a footer group.
 */
public final class AvatarHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout footer;

    /**
     * rightText is accepted but not stored, so it is not reachable from this binding.
     */
    public AvatarHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView avatar, @NonNull TextView rightText, @NonNull LinearLayout footer) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.footer = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
