/*
 * Inflates a LinearLayout row, checks that it contains three level images and wraps the root.
 * inflate takes no parent, so the row is created detached and its root gets no layout params from
 * a container; lookup and checking happen inline instead of in a separate bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAction1;

  public ImageRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage) {
    this.rootView = rootView;
    this.ivAction1 = firstImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(2131558428, null, false);
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in the order img_level1, img_level2, img_level3; the first one returning
    // null ends the block with its id kept for the exception message below.
    missingId: {
      id = R.id.img_level1;
      ImageView imgLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel1 == null) {
        break missingId;
      }

      id = R.id.img_level2;
      ImageView imgLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel2 == null) {
        break missingId;
      }

      id = R.id.img_level3;
      ImageView imgLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel3 == null) {
        break missingId;
      }

      // Reached only when all three images exist; the root must be a LinearLayout or the cast
      // throws.
      return new ImageRowBinding((LinearLayout) rootView, imgLevel1, imgLevel2, imgLevel3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
