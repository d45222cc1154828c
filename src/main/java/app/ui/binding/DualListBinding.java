package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

/**
 * Only the last label, priceDiffLabel, is kept as emptyText; the other four labels are dropped.
 */
public final class DualListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final BNCRefreshLayout refreshLayout;

    @NonNull
    public final TextView emptyText;

    public DualListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvExchange1,
            @NonNull RecyclerView rvExchange2, @NonNull BNCRefreshLayout refreshLayout,
            @NonNull TextView exchange1Label, @NonNull TextView exchange2Label,
            @NonNull TextView offerPriceLabel, @NonNull TextView bidPriceLabel,
            @NonNull TextView priceDiffLabel) {
        this.rootView = rootView;
        this.firstList = rvExchange1;
        this.secondList = rvExchange2;
        this.refreshLayout = refreshLayout;
        this.emptyText = priceDiffLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
