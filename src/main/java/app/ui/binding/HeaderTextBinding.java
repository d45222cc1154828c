/*
 * Holds a root view and its title text view. The constructor takes seven text views but keeps only
 * titleText, and no lookup code fills it, so callers must pass every view themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HeaderTextBinding implements ViewBinding {
  /**
   * rootView is a plain View, so no particular layout type is assumed for the root.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView titleText;

  public HeaderTextBinding(@NonNull View rootView, @NonNull TextView timeText,
      @NonNull TextView descriptionText, @NonNull TextView endpointText,
      @NonNull TextView textViewDescription, @NonNull TextView typeText,
      @NonNull TextView spotText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
