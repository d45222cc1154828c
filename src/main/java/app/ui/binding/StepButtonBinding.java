/*
 * Binds a step screen: a BNCStepRoundPortrait, a BNCButton, an ImageView, an animation view and a
 * hint TextView under a ConstraintLayout root. inflate loads R.layout.step_button and passes it to
 * bind, which fetches all five children first and then checks them together, throwing a
 * NullPointerException whose message names the layout rather than the missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.binance.custody.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.binance.android.uikit.button.BNCButton;
import com.binance.android.uikit.steps.BNCStepRoundPortrait;

public final class StepButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCStepRoundPortrait stepView;

  @NonNull
  public final BNCButton actionButton;

  @NonNull
  public final ImageView iconImage;

  public StepButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull BNCStepRoundPortrait stepView, @NonNull BNCButton actionButton,
      @NonNull ImageView iconImage, @NonNull LottieAnimationView animation,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.stepView = stepView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StepButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.step_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepButtonBinding bind(@NonNull View rootView) {
    // All five lookups run before any check, so a missing step_view does not stop the other views
    // from being searched.
    BNCStepRoundPortrait stepView = ViewBindings.findChildViewById(rootView, R.id.step_view);
    BNCButton actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
    ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.icon_image);
    LottieAnimationView animation = ViewBindings.findChildViewById(rootView, R.id.animation);
    TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hint_text);
    if (stepView == null || actionButton == null || iconImage == null || animation == null || hintText == null) {
      throw new NullPointerException("Missing required view in step_button");
    }
    // Reached only when all five views exist; the root must be a ConstraintLayout or the cast
    // throws.
    return new StepButtonBinding((ConstraintLayout) rootView, stepView, actionButton, iconImage, animation, hintText);
  }
}
