/*
 * Binds a panel layout of an icon, a RecyclerView and two text views under a ConstraintLayout
 * root. The one-argument inflate delegates to the three-argument one with no parent. That method
 * inflates the layout, optionally attaches it and calls bind, which finds the four children in
 * order and throws a NullPointerException naming the first one absent. The unread-count text is
 * checked but not kept.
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
public final class ListPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;

    public ListPanelBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView iconView,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText,
            @NonNull TextView unreadCount) {
        this.rootView = constraintLayout;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the panel's own root; attaching is done below,
        // so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.list_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPanelBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.icon_view;
            // Null here means no view below the root has this id.
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.unread_count;
            TextView unreadCount = ViewBindings.findChildViewById(rootView, id);
            if (unreadCount == null) {
                break missingId;
            }
            // The cast requires the root passed to bind to be a ConstraintLayout.
            return new ListPanelBinding((ConstraintLayout) rootView, iconView, recyclerView, titleText, unreadCount);
        }
        // For example, if icon_view, recycler_view and title_text are found but unread_count is
        // not, id is R.id.unread_count and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
