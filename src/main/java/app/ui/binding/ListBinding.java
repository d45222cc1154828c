package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.ShadowRecyclerView;

/**
 * Holds a root layout and its list view, stored as passed in.
 */
public final class ListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShadowRecyclerView list;

    public ListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShadowRecyclerView list) {
        this.rootLayout = rootLayout;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
