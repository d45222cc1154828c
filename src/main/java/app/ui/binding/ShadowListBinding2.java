package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.ShadowRecyclerView;

/**
 * Binding for a shadowed list with an empty-state text; all three views are kept.
 */
public final class ShadowListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShadowRecyclerView shadowListView;

    @NonNull
    public final TextView emptyText;

    /**
     * The empty text is stored beside the list so callers can switch between them when the list
     * has no items.
     */
    public ShadowListBinding2(@NonNull ConstraintLayout rootLayout,
                              @NonNull ShadowRecyclerView shadowListView,
                              @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.shadowListView = shadowListView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
