package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps the icon, list and title; unreadCount is required by the constructor but not stored.
 */
public final class ListPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;

    /**
     * titleText and unreadCount are both TextViews, so swapping them compiles but binds the wrong
     * view.
     */
    public ListPanelBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView iconView,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText,
            @NonNull TextView unreadCount) {
        this.rootView = constraintLayout;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
