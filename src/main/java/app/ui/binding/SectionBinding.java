/*
 * Binds a ConstraintLayout section with a text view, an image and a subtitle below it. bind is the
 * only entry point, and ComplexFormBinding.bind also calls it for its included section. The
 * container field is the root itself, not a child. Only textView and container are stored, while
 * image and subtitle must be present for bind to return.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * container and rootView hold the same object, so changes made through either affect the whole
   * section.
   */
  @NonNull
  public final ConstraintLayout container;

  public SectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView,
      @NonNull ConstraintLayout container, @NonNull ImageView image,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.textView = textView;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast here, before image and subtitle are checked. A root that is not a
      // ConstraintLayout fails with ClassCastException even when later children are missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // subtitle is searched last. If both image and subtitle are absent, the message names image.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new SectionBinding((ConstraintLayout) rootView, textView, container, image,
          subtitle);
    }
    // When called from ComplexFormBinding.bind, this exception reaches that caller naming the
    // inner child, not included_section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
