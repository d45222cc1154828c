/*
 * Holds a ConstraintLayout root and a second ConstraintLayout; with no inflate or bind here,
 * instances come only from the constructor, and getRoot returns the root given to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout secondLayout;

  public DualLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout secondLayout, @NonNull ImageView iconImage,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
