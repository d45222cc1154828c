/*
 * Holds an image, a list and two text views under a ConstraintLayout root. bind is the only way in
 * and does no inflating, so the caller must supply an already inflated view. bind checks five
 * children in order and throws naming the first one missing. The view under title must exist but
 * is not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
public final class ImageRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Any RecyclerView subclass found under recycler_view also fits this field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ImageRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static ImageRecyclerBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // Order is image, recycler_view, title_text, subtitle_text, title. title_text and
            // title are distinct ids, and both must be present for bind to return.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            // A non-RecyclerView under recycler_view fails with ClassCastException at this
            // assignment, not with the missing-id exception.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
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
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout. The title view passed here is checked for
            // presence, but only four children end up in fields.
            return new ImageRecyclerBinding((ConstraintLayout) rootView, image, recyclerView, titleText, subtitleText, title);
        }
        // Only the first missing id is reported. A layout lacking both image and title reports
        // image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
