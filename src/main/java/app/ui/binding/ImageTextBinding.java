/*
 * Holds an image and a text view under a ConstraintLayout root. inflate creates the layout,
 * optionally attaches it, and then calls bind. bind finds both children in order and throws naming
 * the first one missing, and every child found is stored.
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
public final class ImageTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textView;

  public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.image = image;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root parent's layout params without adding it. The
        // following addView attaches only when asked, and a true flag then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so on a missing child the root stays added to parent when the
        // exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // Order is image, then text_view. If both are missing, the message names image.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout. Another root type fails with ClassCastException
            // after both children were found.
            return new ImageTextBinding((ConstraintLayout) rootView, image, textView);
        }
        // getResourceName throws NotFoundException for an id unknown to the resources, which would
        // replace the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
