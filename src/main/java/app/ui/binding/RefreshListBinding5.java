package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.ShadowRecyclerView;
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

/**
 * Holds views of a refreshable list; tvEmpty is accepted but not kept.
 */
public final class RefreshListBinding5 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BNCRefreshLayout refreshLayout;

    /**
     * This is a nested binding for an included layout, not a View.
     */
    @NonNull
    public final SectionBinding header;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ShadowRecyclerView recyclerView;

    public RefreshListBinding5(@NonNull ConstraintLayout rootView, @NonNull BNCRefreshLayout refreshLayout,
            @NonNull SectionBinding listHeader, @NonNull LinearLayout layoutContent,
            @NonNull ShadowRecyclerView recyclerView, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.header = listHeader;
        this.container = layoutContent;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
