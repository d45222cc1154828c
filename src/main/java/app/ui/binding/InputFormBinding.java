package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;
import com.binance.android.uikit.input.BNCInputText;

/**
 * Holds an input form with a button, label, input, icon, frame and hint.
 */
public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BNCButton submitButton;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final BNCInputText inputText;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView hintText;

  /**
   * restoreButton is not stored. Of the two text arguments, hintText is dropped too, and the
   * hintText field gets countHintText.
   */
  public InputFormBinding(@NonNull LinearLayout rootView, @NonNull BNCButton actionButton,
      @NonNull TextView labelText, @NonNull BNCInputText textInput,
      @NonNull ImageView iconImage, @NonNull FrameLayout countFF,
      @NonNull ImageView restoreButton, @NonNull TextView countHintText,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.submitButton = actionButton;
    this.labelText = labelText;
    this.inputText = textInput;
    this.firstIcon = iconImage;
    this.frameLayout = countFF;
    this.hintText = countHintText;
  }

  /**
   * Returns the LinearLayout given at construction.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
