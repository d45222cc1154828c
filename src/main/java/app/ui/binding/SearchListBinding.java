/*
 * Gives typed access to a searchable list screen: an index view, a RecyclerView and a search bar
 * under a ConstraintLayout root. inflate creates the layout and passes the root to bind. bind
 * looks up index_view, recycler_view and search_bar in that order and returns the binding once all
 * three are found. The first missing one ends bind with a NullPointerException naming its id, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.index.BNCIndexView;
import com.binance.android.uikit.search.BNCSearchBar;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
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

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root stays detached, without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the list root; the parent only lends layout
        // params until addView attaches it, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // Example: with recycler_view missing, index_view passes, id becomes
            // R.id.recycler_view, and the null check leaves the block. The message names
            // recycler_view, and search_bar is never looked up.
            id = R.id.index_view;
            BNCIndexView indexView = ViewBindings.findChildViewById(rootView, id);
            if (indexView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            // The view under recycler_view must be a RecyclerView or a subclass; another class
            // throws ClassCastException at this assignment.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.search_bar;
            BNCSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root, or it throws ClassCastException.
            return new SearchListBinding((ConstraintLayout) rootView, indexView, recyclerView, searchBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
