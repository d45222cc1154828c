/*
 * Wraps a ConstraintLayout holding two ImageViews and a title TextView. bind checks the three
 * children in turn and either returns an instance over them or throws a NullPointerException
 * carrying the resource name of the first id not found; there is no inflate here, so the caller
 * supplies an already inflated view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView labelText;

  public IconTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstIconImage,
      @NonNull ImageView secondIcon, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.firstIcon = firstIconImage;
    this.secondIcon = secondIcon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: with fi_one_icon present and fi_two_icon absent, the second break fires while id
    // equals R.id.fi_two_icon, and tv_title is never looked up.
    missingId: {
      id = R.id.fi_one_icon;
      ImageView fiOneIcon = ViewBindings.findChildViewById(rootView, id);
      if (fiOneIcon == null) {
        break missingId;
      }

      id = R.id.fi_two_icon;
      ImageView fiTwoIcon = ViewBindings.findChildViewById(rootView, id);
      if (fiTwoIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other type throws ClassCastException
      // here.
      return new IconTextBinding((ConstraintLayout) rootView, fiOneIcon, fiTwoIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
