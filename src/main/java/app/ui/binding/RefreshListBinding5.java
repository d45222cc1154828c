/*
 * Binds a ConstraintLayout-rooted layout holding a refresh layout, a header section, a
 * LinearLayout container, a ShadowRecyclerView and a text view. The inflate overloads create the
 * tree and delegate to bind. bind requires five children by id in a fixed order and wraps the
 * header in SectionBinding once it is found. It throws a NullPointerException naming the first
 * child it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.ShadowRecyclerView;
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class RefreshListBinding5 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BNCRefreshLayout refreshLayout;

    @NonNull
    public final SectionBinding header;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ShadowRecyclerView recyclerView;

    /**
     * listHeader becomes header and layoutContent becomes container. The other views keep their
     * names.
     */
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

    @NonNull
    public static RefreshListBinding5 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never requested from the inflater, so root is the layout's own view. parent
        // only supplies LayoutParams.
        View root = inflater.inflate(R.layout.refresh_list5, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding5 bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // A break leaves the block for the throw, with id naming the lookup that failed.
        missingId: {
            id = R.id.refresh_layout;
            BNCRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.list_header;
            View listHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (listHeaderView == null) {
                break missingId;
            }
            // The header binding is built before the content layout, list and text are looked up,
            // so its work happens even if one of those is missing afterwards.
            SectionBinding listHeader = SectionBinding.bind(listHeaderView);
            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            ShadowRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }
            // The cast needs the inflated root to be a ConstraintLayout; a different root type
            // throws ClassCastException here.
            return new RefreshListBinding5((ConstraintLayout) rootView, refreshLayout, listHeader, layoutContent, recyclerView, tvEmpty);
        }
        // getResourceName gives the full resource name of the failed id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
