package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

/**
 * Has a FrameLayout root; the header and both lists are nested bindings, not plain views.
 */
public final class RefreshBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final BNCRefreshLayout refreshLayout;

    @NonNull
    public final SectionBinding header;

    @NonNull
    public final RecyclerThreeTextBinding firstList;

    @NonNull
    public final RecyclerThreeTextBinding secondList;

    /**
     * firstList and secondList share a type, so swapping them here still compiles.
     */
    public RefreshBinding(@NonNull FrameLayout rootFrame, @NonNull BNCRefreshLayout refreshLayout, @NonNull SectionBinding header, @NonNull RecyclerThreeTextBinding firstList, @NonNull RecyclerThreeTextBinding secondList) {
        this.rootFrame = rootFrame;
        this.refreshLayout = refreshLayout;
        this.header = header;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootFrame;
    }
}
