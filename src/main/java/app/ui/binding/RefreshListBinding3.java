/*
 * Inflates a list layout whose root is a refresh layout wrapping a recycler view and an
 * empty-state text, then binds those views. The root appears twice in the binding, as rootView and
 * as refreshView, both the same object. A missing child throws a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldetix.base.widget.ShadowRecyclerView;
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

public final class RefreshListBinding3 implements ViewBinding {
    @NonNull
    public final BNCRefreshLayout rootView;
    @NonNull
    public final ShadowRecyclerView recyclerView;
    @NonNull
    public final BNCRefreshLayout refreshView;
    @NonNull
    public final TextView emptyText;

    public RefreshListBinding3(
            @NonNull BNCRefreshLayout refreshLayout,
            @NonNull ShadowRecyclerView recyclerView,
            @NonNull BNCRefreshLayout refreshView,
            @NonNull TextView emptyText) {
        this.rootView = refreshLayout;
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RefreshListBinding3 inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent, so the root is detached and the caller must attach it.
        View view = layoutInflater.inflate(2131558563, null, false);
        // id holds the view being looked up, so a missing one can be reported
        int id = 2131362681;
        ShadowRecyclerView recyclerView = (ShadowRecyclerView) ViewBindings.findChildViewById(view, 2131362681);
        if (recyclerView != null) {
            // The cast comes only after the recycler view is found, so a missing recycler view is
            // reported before a wrong root type would be.
            BNCRefreshLayout refreshLayout = (BNCRefreshLayout) view;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(view, 2131363190);
            if (emptyText != null) {
                // The same refresh layout is passed both as the root and as refreshView.
                return new RefreshListBinding3(refreshLayout, recyclerView, refreshLayout, emptyText);
            }
            // id changes only after the text lookup fails, so on this path the message names the
            // empty text, while a missing recycler view leaves the initial id in place.
            id = 2131363190;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
