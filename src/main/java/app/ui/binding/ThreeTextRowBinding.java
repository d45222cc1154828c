/*
 * Binds an existing ConstraintLayout row holding an icon, a tips image and title, subtitle and
 * value texts; ThreeItemButtonBinding uses it for each of its three rows. bind checks the five ids
 * in order and builds the binding with icon, title, subtitle and value as fields, or throws a
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    /**
     * title, subtitle and value are all TextView, so their order must follow bind's call; the
     * compiler cannot tell them apart.
     */
    public ThreeTextRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull ImageView tips, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull TextView value) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeTextRowBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out with the id of the first view that is missing.
        missingId: {
            id = 2131362456;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362476;
            ImageView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            id = 2131363345;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131363355;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131363403;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new ThreeTextRowBinding((ConstraintLayout) rootView, icon, tips, title, subtitle,
                    value);
        }
        // If the tips image is absent, the icon is found first and id here is the tips image's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
