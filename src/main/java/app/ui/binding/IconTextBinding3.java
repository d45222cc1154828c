/*
 * Inflates an icon-and-text row whose root is a ConstraintLayout and binds its icon, text and
 * divider views. inflate optionally attaches the root to a parent, then looks up the three
 * children in nested null checks and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View dividerView;

    /**
     * parentView receives the same root object as constraintLayout from inflate and is not stored.
     */
    public IconTextBinding3(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout parentView, @NonNull ImageView iconView, @NonNull TextView textView, @NonNull View dividerView) {
        this.rootView = constraintLayout;
        this.iconView = iconView;
        this.textView = textView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IconTextBinding3 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the row's own root; attaching is done afterwards
        // with addView, so viewGroup must be non-null when attachToParent is true.
        View view = layoutInflater.inflate(2131558827, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Cast before any lookup, so a root of another type fails with ClassCastException even if
        // every child exists.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id holds the view being looked up, so a missing one can be reported
        int id = 2131362419;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, 2131362419);
        if (iconView != null) {
            id = 2131363455;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363455);
            if (textView != null) {
                id = 2131363605;
                View dividerView = ViewBindings.findChildViewById(view, 2131363605);
                if (dividerView != null) {
                    return new IconTextBinding3(constraintLayout, constraintLayout, iconView, textView, dividerView);
                }
            }
        }
        // Reached when any lookup returns null; id holds the last id assigned, which is the one
        // that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
