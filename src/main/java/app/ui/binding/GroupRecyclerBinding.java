/*
 * Binds the group_recycler layout, a ConstraintLayout holding a ConstraintLayout Group, a
 * tips_icon image, a ShadowRecyclerView list and a tips text. inflate creates the tree and passes
 * its root to bind, which looks up the four ids in order and either builds the binding or throws a
 * NullPointerException naming the first absent id. The group and list are kept as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.ShadowRecyclerView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class GroupRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group: setting its visibility changes the visibility of each view it
     * references in the layout.
     */
    @NonNull
    public final Group group;

    /**
     * Typed as ShadowRecyclerView, so bind throws ClassCastException if the view with this id is
     * some other type.
     */
    @NonNull
    public final ShadowRecyclerView list;

    public GroupRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
            @NonNull ImageView tipsIcon, @NonNull ShadowRecyclerView list,
            @NonNull TextView tips) {
        this.rootView = rootView;
        this.group = group;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach; the returned root has no parent
        // yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with parent used only for LayoutParams; attaching happens in the
        // next step.
        View root = inflater.inflate(R.layout.group_recycler, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupRecyclerBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            id = R.id.tips_icon;
            ImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
            if (tipsIcon == null) {
                break missingId;
            }
            id = R.id.list;
            ShadowRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }
            return new GroupRecyclerBinding((ConstraintLayout) rootView, group, tipsIcon, list, tips);
        }
        // If group is absent, the first lookup breaks out and group's id is named even when the
        // other three are absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
