/*
 * Binds the constraint_list layout, a ConstraintLayout holding an icon, a RecyclerView list, a
 * loading_tips text and a title text. The inflate overloads create the tree and pass its root to
 * bind, which requires all four ids in the order icon, list, loading_tips, title before building
 * the binding; the first one not found is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class ConstraintListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView list;

    public ConstraintListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull RecyclerView list, @NonNull TextView loadingTips, @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach; the returned root has no parent
        // yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with parent used only as the source of LayoutParams; attaching
        // happens in the next step.
        View root = inflater.inflate(R.layout.constraint_list, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintListBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // The block's only normal exit is the return; every break reaches the throw, so callers
        // never receive a binding with a null field.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.loading_tips;
            TextView loadingTips = ViewBindings.findChildViewById(rootView, id);
            if (loadingTips == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new ConstraintListBinding((ConstraintLayout) rootView, icon, list, loadingTips, title);
        }
        // For a tree lacking both list and title, id here is the list's id, since the lookup stops
        // at the first miss.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
