package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.binance.android.uikit.button.BNCButton;
import com.binance.android.uikit.steps.BNCStepRoundPortrait;

/**
 * Holds one layout's root, step view, action button and icon.
 */
public final class StepButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCStepRoundPortrait stepView;

  @NonNull
  public final BNCButton actionButton;

  @NonNull
  public final ImageView iconImage;

  /**
   * The animation view and hint text arguments are accepted but not stored, so they cannot be
   * reached through this binding.
   */
  public StepButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull BNCStepRoundPortrait stepView, @NonNull BNCButton actionButton,
      @NonNull ImageView iconImage, @NonNull LottieAnimationView animation,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.stepView = stepView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
  }

  /**
   * Returns the ConstraintLayout given at construction.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
