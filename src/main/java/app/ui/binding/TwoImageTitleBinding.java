/*
 * Inflates a ConstraintLayout layout holding two images and a title, optionally attaches it, and
 * looks up the three children in one method. There is no separate bind, so this holder cannot wrap
 * an already inflated view. A missing child raises an exception naming that child's resource
 * entry.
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

public final class TwoImageTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView titleText;

  public TwoImageTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoImageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives the root layout params without attaching it. The addView below attaches when
    // requested and needs a non-null parent then.
    View root = inflater.inflate(2131558776, parent, false);
    if (attachToParent) {
      // Attaching comes before the lookups, so a layout missing a child is already in parent when
      // the exception is thrown.
      parent.addView(root);
    }
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.firstImage;
      // The search runs in root, the newly inflated view, and covers its descendants only.
      ImageView firstImage = ViewBindings.findChildViewById(root, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(root, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Another type throws ClassCastException after all
      // three children were found.
      return new TwoImageTitleBinding((ConstraintLayout) root, firstImage, secondImage,
          titleText);
    }
    // Order is firstImage, secondImage, titleText, so a layout missing both images reports
    // firstImage.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
