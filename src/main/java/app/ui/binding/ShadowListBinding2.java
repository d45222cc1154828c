/*
 * Binds the shadow_list2 layout, a ConstraintLayout root holding a ShadowRecyclerView and a text
 * view. inflate builds the tree and hands it to bind. bind looks up the list, then the text, and
 * throws a NullPointerException naming whichever is absent first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.ShadowRecyclerView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class ShadowListBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShadowRecyclerView shadowListView;

    @NonNull
    public final TextView emptyText;

    public ShadowListBinding2(@NonNull ConstraintLayout rootLayout,
                              @NonNull ShadowRecyclerView shadowListView,
                              @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.shadowListView = shadowListView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ShadowListBinding2 inflate(@NonNull LayoutInflater inflater) {
        // This form inflates without a parent, so the root's XML layout params are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShadowListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag given to LayoutInflater stays false so that it returns this layout's root;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.shadow_list2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShadowListBinding2 bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // The list is checked before the text, so if both are absent the message names
            // shadow_list_view.
            id = R.id.shadow_list_view;
            ShadowRecyclerView shadowListView = ViewBindings.findChildViewById(rootView, id);
            if (shadowListView == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            // The root cast assumes a ConstraintLayout; another root type throws
            // ClassCastException.
            return new ShadowListBinding2((ConstraintLayout) rootView, shadowListView, emptyText);
        }
        // getResourceName turns the failed id into its package-qualified name, such as
        // <package>:id/empty_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
