/*
 * Inflates the user_guide layout and binds its two images and two texts in one step. Unlike the
 * other bindings, there is no bind for a tree that already exists: each call inflates a fresh
 * page. The lookups run in order and stop at the first missing view, whose resource name goes into
 * the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of user_guide, one page of a user guide: its picture, its page-number picture, its title
 * and its description.
 */
public final class UserGuideBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView contentImage;

    @NonNull
    public final ImageView numImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView desText;

    public UserGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView contentImage,
            @NonNull ImageView numImage, @NonNull TextView titleText, @NonNull TextView desText) {
        this.rootView = rootView;
        this.contentImage = contentImage;
        this.numImage = numImage;
        this.titleText = titleText;
        this.desText = desText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are dropped and the page comes back
        // detached. The caller adds it and sets its size.
        View root = inflater.inflate(R.layout.user_guide, null, false);
        int id;
        // The first failed lookup breaks to the throw with id naming that view. If all four are
        // found, the return inside the block is taken.
        missingId: {
            id = R.id.content_image;
            ImageView contentImage = ViewBindings.findChildViewById(root, id);
            if (contentImage == null) {
                break missingId;
            }
            id = R.id.num_image;
            ImageView numImage = ViewBindings.findChildViewById(root, id);
            if (numImage == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.des_text;
            TextView desText = ViewBindings.findChildViewById(root, id);
            if (desText == null) {
                break missingId;
            }
            // The root of user_guide must be a LinearLayout, or this cast throws.
            return new UserGuideBinding((LinearLayout) root, contentImage, numImage, titleText, desText);
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
