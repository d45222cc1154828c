package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;
import com.veldetix.base.widget.edittext.RuleEditText;

/**
 * Holds a submit button, a rule-checked input, an icon and a label under a constraint layout root.
 */
public final class FormButtonInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCButton submitButton;

  @NonNull
  public final RuleEditText inputField;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * subtitle, titleText and messageText are accepted but not kept, so they cannot be reached
   * through this binding.
   */
  public FormButtonInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull BNCButton submitButton, @NonNull RuleEditText inputField, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull TextView subtitle, @NonNull TextView titleText,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
