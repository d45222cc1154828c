/*
 * Gives typed access to the views of the avatar_header layout. Either inflate overload creates the
 * layout and passes its root to bind. bind looks up avatar, right_text and footer in that order
 * below the root, and returns a binding only when all three exist. The first lookup that comes
 * back null skips to the end of bind, where a NullPointerException names that id. getRoot returns
 * the root ConstraintLayout, which the caller places itself unless inflate was asked to attach it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class AvatarHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout footer;

    public AvatarHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView avatar, @NonNull TextView rightText, @NonNull LinearLayout footer) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.footer = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static AvatarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent leaves the root detached, with no layout params from any
        // container; attachToParent is false, so the null parent is never touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AvatarHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root rather than the
        // parent, while a non-null parent still supplies its layout params; the manual addView
        // then attaches it. Calling with attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.avatar_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AvatarHeaderBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // Lookups stop at the first null: with both right_text and footer missing, id still
            // holds R.id.right_text when the block is left, so only right_text is named.
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.right_text;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }
            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // The layout's top element must be a ConstraintLayout; any other root type fails this
            // cast with a ClassCastException instead of the missing-view message.
            return new AvatarHeaderBinding((ConstraintLayout) rootView, avatar, rightText, footer);
        }
        // getResourceName gives the full package:type/entry form, so the message ends in the
        // package followed by something like ":id/footer".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
