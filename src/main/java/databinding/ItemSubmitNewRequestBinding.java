/*
 * Binds item_submit_new_request: a FrameLayout root holding a ConstraintLayout with an icon and a
 * title. Both inflate overloads end in bind. bind finds the three children in order and throws,
 * naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.binance.custody.R;

/**
 * One quick action of the approvals tab: a tappable icon with its title.
 */
public final class ItemSubmitNewRequestBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Found by id under the root, so it is a descendant of rootView and not the root itself.
     */
    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    /**
     * Public, so an instance can be built from views already in hand; it makes no checks.
     */
    public ItemSubmitNewRequestBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clItem, @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clItem = clItem;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubmitNewRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubmitNewRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so bind gets the item's own root. A parent, if given, still supplies
        // layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_submit_new_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubmitNewRequestBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.cl_item;
            ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
            if (clItem == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Runs only after clItem, ivIcon and tvTitle were all found. The root cast requires a
            // FrameLayout at the top of the layout.
            return new ItemSubmitNewRequestBinding((FrameLayout) rootView, clItem, ivIcon, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
