/*
 * Binds an already inflated ConstraintLayout holding an image and two text views, each found by a
 * literal id. bind is the only entry point, and TabPagerBinding3 uses it for its nested toolbar. A
 * missing child raises a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    public ImageTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTitleBinding bind(@NonNull View rootView) {
        // id holds the view that was looked up last, so a missing one can be reported
        int id;
        missingId: {
            // Each id assignment repeats the literal used in the lookup. Both must change
            // together, or the message will name the wrong view.
            id = 2131362294;
            ImageView image = ViewBindings.findChildViewById(rootView, 2131362294);
            if (image == null) {
                break missingId;
            }

            id = 2131363055;
            TextView title = ViewBindings.findChildViewById(rootView, 2131363055);
            if (title == null) {
                break missingId;
            }

            id = 2131363057;
            TextView subtitle = ViewBindings.findChildViewById(rootView, 2131363057);
            if (subtitle == null) {
                break missingId;
            }

            // title and subtitle share a type, so swapping them here would compile. The order
            // follows the constructor.
            return new ImageTitleBinding((ConstraintLayout) rootView, image, title, subtitle);
        }
        // Reached only through a break, with id holding the failed literal.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
