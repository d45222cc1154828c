/*
 * Wraps layout_no_spot, whose root is the only view it exposes. bind checks for null and hands the
 * same root to both fields, so the root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Cover shown over the spot form when the user may not trade spot.
 */
public final class LayoutNoSpotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout clRoot;

  private LayoutNoSpotBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clRoot) {
    this.rootView = rootView;
    this.clRoot = clRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoSpotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoSpotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_no_spot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoSpotBinding bind(@NonNull View rootView) {
    // No child lookup happens here to fail on a bad root, so null is rejected explicitly, with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is used for clRoot instead of being looked up, because findChildViewById searches
    // only below the root. A root that is not a LinearLayout throws ClassCastException.
    return new LayoutNoSpotBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
