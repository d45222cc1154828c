package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

/**
 * Exposes a button and an inner container layout.
 */
public final class ButtonLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCButton button;

  @NonNull
  public final ConstraintLayout container;

  /**
   * image and text are passed in but not kept, so they are not exposed as fields.
   */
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
}
