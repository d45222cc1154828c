/*
 * Binds a ConstraintLayout-rooted row of one image and one text view. inflate creates the tree in
 * an optional parent and calls bind. bind requires both children by id and throws a
 * NullPointerException naming whichever is missing first.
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
public final class ImageTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    /**
     * iconDisclose becomes image and tvDate becomes text.
     */
    public ImageTextBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView iconDisclose,
            @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.image = iconDisclose;
        this.text = tvDate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the returned view is the layout's own root. parent,
        // when given, still supplies LayoutParams.
        View root = inflater.inflate(R.layout.image_text2, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding2 bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // The image is checked before the text, so if both are missing only icon_disclose is
        // named.
        missingId: {
            id = R.id.icon_disclose;
            ImageView iconDisclose = ViewBindings.findChildViewById(rootView, id);
            if (iconDisclose == null) {
                break missingId;
            }
            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }
            // Both lookups succeeded. The root must be a ConstraintLayout for this cast.
            return new ImageTextBinding2((ConstraintLayout) rootView, iconDisclose, tvDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
