/*
 * Binds the text_pair layout, a ConstraintLayout root holding an arrow layout with its image, a
 * title and a subtitle. inflate builds the tree and hands it to bind. bind requires four children
 * in a fixed order and throws a NullPointerException naming the first absent one. Only the two
 * texts are kept besides the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * arrowLayout and arrowImage must exist for bind to pass, but they are not stored.
     */
    public TextPairBinding(@NonNull ConstraintLayout rootLayout,
                           @NonNull ConstraintLayout arrowLayout,
                           @NonNull ImageView arrowImage,
                           @NonNull TextView titleText,
                           @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root, which bind needs;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.text_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // The arrow views are checked before the texts, so a layout lacking the arrow fails
            // here even though no field holds it.
            id = R.id.arrow_layout;
            ConstraintLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
            if (arrowLayout == null) {
                break missingId;
            }
            id = R.id.arrow_image;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new TextPairBinding((ConstraintLayout) rootView, arrowLayout, arrowImage, titleText, subtitleText);
        }
        // For example, with the title present and subtitle_text absent, id is left at
        // R.id.subtitle_text and the message ends in id/subtitle_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
