/*
 * Wraps an item header view that the caller has already inflated. bind finds icon, image_two and
 * title and returns a binding whose root and container are the same ConstraintLayout. A missing
 * child stops the lookups and produces a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView icon;

    /**
     * container holds the root view itself, because bind passes rootView for both rootLayout and
     * container.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView title;

    public ItemHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView icon, @NonNull ImageView imageTwo, @NonNull ConstraintLayout container, @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.container = container;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ItemHeaderBinding bind(@NonNull View view) {
        // Checks run icon, image_two, title; the first one missing is the one named.
        int id = R.id.icon;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (icon != null) {
            id = R.id.image_two;
            ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(view, R.id.image_two);
            if (imageTwo != null) {
                // The cast happens only after icon and image_two were found. A root of another
                // type that has those children fails here with ClassCastException, while a root
                // lacking icon first fails with the missing-view message.
                ConstraintLayout rootView = (ConstraintLayout) view;
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    return new ItemHeaderBinding(rootView, icon, imageTwo, rootView, title);
                }
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
