/*
 * Looks up a button, a nested container, an image and a text view below a ConstraintLayout root,
 * and keeps typed references to the button and the container. bind is the only entry point. It
 * checks the four children in a fixed order and either builds the holder or throws an exception
 * naming the first child it did not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.binance.android.uikit.button.BNCButton;

public final class ButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCButton button;

  @NonNull
  public final ConstraintLayout container;

  public ButtonLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull BNCButton button,
      @NonNull ConstraintLayout container, @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id before searching, so id names the child being searched for. If button is
   * absent, container, image and text are never searched and the message names button.
   */
  @NonNull
  public static ButtonLayoutBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    missingId: {
      id = R.id.button;
      // findChildViewById searches below rootView, not rootView itself, so a root carrying the
      // button id does not satisfy this lookup.
      BNCButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      // The cast requires the bound root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException, after all four children were found.
      return new ButtonLayoutBinding((ConstraintLayout) rootView, button, container, image, text);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. An id
    // unknown to the resources throws NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
