package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

/**
 * Binds a list in a refresh layout with title, subtitle and tips texts.
 */
public final class RefreshListBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final BNCRefreshLayout refreshLayout;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tips;

    /**
     * The tips icon is accepted but no field keeps it.
     */
    public RefreshListBinding4(@NonNull ConstraintLayout rootView, @NonNull ImageView tipsIcon,
            @NonNull RecyclerView list, @NonNull BNCRefreshLayout refreshLayout,
            @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView tips) {
        this.rootView = rootView;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.title = title;
        this.subtitle = subtitle;
        this.tips = tips;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
