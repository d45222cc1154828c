/*
 * Binds a ConstraintLayout holding an icon and three text views, and offers only bind, with no
 * inflate, so the caller must supply a view tree that already contains these ids. The ids come
 * from an imported R of another package, not from this one. bind finds each child in a fixed order
 * and either returns a binding with every field filled or throws.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.binance.custody.launcher.R;

/**
 * The coin picker row of an amount form: the coin's icon, symbol, protocol tag and network.
 */
public final class CoinDropDownBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView label;

  /**
   * Stores the views as given; bind calls it only after every view was found.
   */
  public CoinDropDownBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView tvProtocol, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.tvProtocol = tvProtocol;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinDropDownBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so that a missing one can be named
    int id;
    // Four lookups in field order; the first missing view breaks out with id on it, so later ids
    // are not searched.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new CoinDropDownBinding((ConstraintLayout) rootView, icon, subtitle, tvProtocol, label);
    }
    // Builds the message in one step from the failed id's full package:type/entry resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
