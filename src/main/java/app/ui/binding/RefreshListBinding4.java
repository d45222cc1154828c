/*
 * Inflates the refresh_list4 layout with no parent and binds six child views: a tips_icon image, a
 * RecyclerView list, a BNCRefreshLayout, and title, subtitle and tips texts. There is no bind
 * method, so the lookups happen inside inflate, in that order, and the first id not found is named
 * in a NullPointerException. The binding keeps the list, refresh layout and three texts as fields
 * under a ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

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
     * Parameters follow the lookup order in inflate; title, subtitle and tips are all TextView, so
     * the compiler cannot catch them swapped.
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

    @NonNull
    public static RefreshListBinding4 inflate(@NonNull LayoutInflater inflater) {
        // The inflated root is searched directly, so this binding cannot be built from a tree
        // inflated elsewhere.
        View rootView = inflater.inflate(R.layout.refresh_list4, null, false);
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.tips_icon;
            ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
            if (tipsIcon == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            BNCRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new RefreshListBinding4((ConstraintLayout) rootView, tipsIcon, list, refreshLayout, title, subtitle, tips);
        }
        // With only subtitle absent, tips_icon, list, refresh_layout and title are found first and
        // id names subtitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
