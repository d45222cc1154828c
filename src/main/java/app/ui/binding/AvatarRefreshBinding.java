package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.ShadowRecyclerView;
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

/**
 * Every constructor argument is stored; header and footer are nested bindings for included
 * layouts.
 */
public final class AvatarRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageFilterView avatar;

    @NonNull
    public final SectionBinding header;

    @NonNull
    public final ButtonLayoutBinding footer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final BNCRefreshLayout refreshLayout;

    @NonNull
    public final ShadowRecyclerView recyclerView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    public AvatarRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView ivRebanderAvatar,
            @NonNull SectionBinding listHeader, @NonNull ButtonLayoutBinding groupPurchase,
            @NonNull ConstraintLayout container, @NonNull BNCRefreshLayout refreshLayout,
            @NonNull ShadowRecyclerView recyclerView, @NonNull ImageView ivFooter,
            @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.avatar = ivRebanderAvatar;
        this.header = listHeader;
        this.footer = groupPurchase;
        this.contentLayout = container;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        // icon and titleText take the footer image and empty text, matching neither field name.
        this.icon = ivFooter;
        this.titleText = tvEmpty;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
