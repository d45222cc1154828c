/*
 * Binds the recycler_refresh layout: a ConstraintLayout root with a banner image, a filter bar, a
 * RecyclerView list, a BNCRefreshLayout and a tips text, all kept as fields. inflate creates the
 * tree and calls bind, which looks the five ids up in order and either builds the binding or
 * throws a NullPointerException naming the first missing id. Since every looked-up view becomes a
 * field, the constructor's arguments match the field set one to one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class RecyclerRefreshBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView banner;

    /**
     * A LinearLayout, so views added to it are laid out in a single line by its own orientation.
     */
    @NonNull
    public final LinearLayout filterBar;

    @NonNull
    public final RecyclerView list;

    /**
     * Typed as BNCRefreshLayout; a different view type with this id makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final BNCRefreshLayout refreshLayout;

    /** The tip shown in place of the list when it is empty. */
    @NonNull
    public final TextView tips;

    /**
     * Argument order follows bind's lookup order: banner, filter bar, list, refresh layout, tips.
     */
    public RecyclerRefreshBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
            @NonNull LinearLayout filterBar, @NonNull RecyclerView list,
            @NonNull BNCRefreshLayout refreshLayout, @NonNull TextView tips) {
        this.rootView = rootView;
        this.banner = banner;
        this.filterBar = filterBar;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.tips = tips;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach; the returned root has no parent
        // yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with parent used only for LayoutParams; attaching happens in the
        // next step.
        View root = inflater.inflate(R.layout.recycler_refresh, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerRefreshBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.banner;
            ImageView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            id = R.id.filter_bar;
            LinearLayout filterBar = ViewBindings.findChildViewById(rootView, id);
            if (filterBar == null) {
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
            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }
            return new RecyclerRefreshBinding((ConstraintLayout) rootView, banner, filterBar, list, refreshLayout, tips);
        }
        // For a tree with list and tips both absent, id here is the list's id, since the lookup
        // stops at the first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
