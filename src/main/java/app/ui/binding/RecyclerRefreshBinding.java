package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

/**
 * Binds a screen with a banner, filter bar and a list inside a refresh layout.
 */
public final class RecyclerRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView banner;

    @NonNull
    public final LinearLayout filterBar;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final BNCRefreshLayout refreshLayout;

    /**
     * The tips view is accepted for argument order only; no field keeps it.
     */
    public RecyclerRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
            @NonNull LinearLayout filterBar, @NonNull RecyclerView list,
            @NonNull BNCRefreshLayout refreshLayout, @NonNull TextView tips) {
        this.rootView = rootView;
        this.banner = banner;
        this.filterBar = filterBar;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
