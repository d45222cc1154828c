/*
 * Binds an existing ConstraintLayout tree holding an icon, a header icon, label, title, subtitle
 * and value texts and a divider; it offers bind but no inflate, and AmountInputBinding.bind
 * creates one from its header include. bind checks seven ids in a fixed order and, when all are
 * found, keeps the header icon, label, title and subtitle as fields. Otherwise it throws a
 * NullPointerException naming the first missing id, which passes out through
 * AmountInputBinding.bind unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageThreeTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView label;

    /**
     * Typed AppCompatImageView, while the icon looked up first is a plain ImageView; bind throws
     * ClassCastException if this view is not an AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView headerIcon;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow bind's lookup order; label, title, subtitle and value are all TextView, so
     * swapped arguments compile but point fields at the wrong views.
     */
    public ImageThreeTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull AppCompatImageView headerIcon, @NonNull TextView label,
            @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView value,
            @NonNull View divider) {
        this.rootView = rootView;
        this.subtitle = subtitle;
        this.label = label;
        this.headerIcon = headerIcon;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageThreeTextBinding bind(@NonNull View rootView) {
        int id;
        // Breaks out with the id of the first view that is missing.
        missingId: {
            id = 2131362335;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362380;
            AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = 2131363280;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = 2131363341;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131363385;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131363403;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = 2131363601;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ImageThreeTextBinding((ConstraintLayout) rootView, icon, headerIcon, label,
                    title, subtitle, value, divider);
        }
        // If only the divider is absent, six views are found first and id here is the divider's
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
