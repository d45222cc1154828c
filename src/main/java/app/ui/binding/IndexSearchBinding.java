/*
 * Inflates a detached layout and binds an index view, a search bar, a ShadowRecyclerView, a header
 * section, text and image views, and two alternate-state layouts from it. The single inflate
 * method does both inflation and lookup, mixing literal ids with named R.id constants, and
 * requires ten children in a fixed order. The header is wrapped in SectionBinding as soon as it is
 * found. The no-network child is wrapped in NoNetworkBinding only in the final constructor call. A
 * missing child stops the lookup and raises a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.binance.android.uikit.index.BNCIndexView;
import com.binance.android.uikit.search.BNCSearchBar;
import com.veldetix.base.widget.ShadowRecyclerView;

public final class IndexSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BNCIndexView indexView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SectionBinding header;

    @NonNull
    public final ShadowRecyclerView recyclerView;

    @NonNull
    public final BNCSearchBar searchBar;

    @NonNull
    public final TextView emptyText;

    /** Shown instead of the list when a search finds no coin. */
    @NonNull
    public final ConstraintLayout clSearchError;

    /** Shown instead of the list when the first load fails; its button loads again. */
    @NonNull
    public final NoNetworkBinding layoutNoNetwork;

    /**
     * header arrives already wrapped as a SectionBinding and layoutNoNetwork as a
     * NoNetworkBinding. The remaining parameters are the views exactly as inflate found them.
     */
    public IndexSearchBinding(@NonNull ConstraintLayout rootView, @NonNull BNCIndexView indexView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView footer,
            @NonNull SectionBinding header, @NonNull ShadowRecyclerView recyclerView,
            @NonNull BNCSearchBar searchBar, @NonNull TextView emptyText,
            @NonNull View iconLayout, @NonNull ConstraintLayout clSearchError,
            @NonNull NoNetworkBinding layoutNoNetwork) {
        this.rootView = rootView;
        this.indexView = indexView;
        this.contentLayout = contentLayout;
        this.header = header;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
        this.emptyText = emptyText;
        this.clSearchError = clSearchError;
        this.layoutNoNetwork = layoutNoNetwork;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IndexSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the returned view is the layout root itself, which is later cast to
        // ConstraintLayout. It carries no parent LayoutParams until added.
        View root = inflater.inflate(2131558449, null, false);
        // id holds the view that was looked up last, so a missing one can be reported
        int id;
        missingId: {
            // For the literal-id lookups, the id variable and the lookup argument repeat the same
            // number and must be changed together.
            id = 2131361917;
            BNCIndexView indexView = ViewBindings.findChildViewById(root, 2131361917);
            if (indexView == null) {
                break missingId;
            }

            id = 2131362056;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(root, 2131362056);
            if (layoutContent == null) {
                break missingId;
            }

            id = 2131362419;
            ImageView footer = ViewBindings.findChildViewById(root, 2131362419);
            if (footer == null) {
                break missingId;
            }

            id = 2131362504;
            View layoutHeader = ViewBindings.findChildViewById(root, 2131362504);
            if (layoutHeader == null) {
                break missingId;
            }
            // Binding the header here means its own binding work runs before the later lookups,
            // even if one of those later children turns out to be missing.
            SectionBinding header = SectionBinding.bind(layoutHeader);

            id = 2131362716;
            ShadowRecyclerView recyclerView = ViewBindings.findChildViewById(root, 2131362716);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131362794;
            BNCSearchBar searchBar = ViewBindings.findChildViewById(root, 2131362794);
            if (searchBar == null) {
                break missingId;
            }

            id = 2131363403;
            TextView emptyText = ViewBindings.findChildViewById(root, 2131363403);
            if (emptyText == null) {
                break missingId;
            }

            id = 2131363631;
            View iconLayout = ViewBindings.findChildViewById(root, 2131363631);
            if (iconLayout == null) {
                break missingId;
            }

            // These last two lookups pass id itself rather than repeating a literal, so the
            // reported name cannot drift from the view looked up.
            id = R.id.cl_search_error;
            ConstraintLayout clSearchError = ViewBindings.findChildViewById(root, id);
            if (clSearchError == null) {
                break missingId;
            }

            id = R.id.layout_no_network;
            // Found as a plain View and converted to NoNetworkBinding only in the constructor call
            // below, after every lookup has passed.
            View layoutNoNetwork = ViewBindings.findChildViewById(root, id);
            if (layoutNoNetwork == null) {
                break missingId;
            }

            return new IndexSearchBinding((ConstraintLayout) root, indexView, layoutContent,
                    footer, header, recyclerView, searchBar, emptyText, iconLayout, clSearchError,
                    NoNetworkBinding.bind(layoutNoNetwork));
        }
        // getResourceName resolves the id of the failed lookup, whether it was set from a literal
        // or from R.id.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
