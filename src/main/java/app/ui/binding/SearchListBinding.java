package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.index.BNCIndexView;
import com.binance.android.uikit.search.BNCSearchBar;

/**
 * Holds an index view, a recycler view and a search bar under one root layout, stored as passed
 * in.
 */
public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BNCIndexView indexView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BNCSearchBar searchBar;

    public SearchListBinding(@NonNull ConstraintLayout rootLayout, @NonNull BNCIndexView indexView, @NonNull RecyclerView recyclerView, @NonNull BNCSearchBar searchBar) {
        this.rootLayout = rootLayout;
        this.indexView = indexView;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
