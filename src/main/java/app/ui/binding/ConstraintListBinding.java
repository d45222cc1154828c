package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a constraint layout with an icon and a list.
 */
public final class ConstraintListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView list;

    /**
     * The loading tips and title views are accepted but not stored.
     */
    public ConstraintListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull RecyclerView list, @NonNull TextView loadingTips, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
