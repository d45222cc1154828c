package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCLoadingButton;
import com.binance.android.uikit.input.BNCMultiLineInputText;

/**
 * Three input rows, each with an input, an image and a label, under a loading submit button.
 */
public final class MultiInputFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCLoadingButton submitButton;

  @NonNull
  public final BNCMultiLineInputText inputOne;

  @NonNull
  public final BNCMultiLineInputText inputTwo;

  @NonNull
  public final BNCMultiLineInputText inputThree;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  /**
   * textContainerOne, titleText, messageText and retryButton are required but discarded after
   * construction.
   */
  public MultiInputFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull BNCLoadingButton submitButton, @NonNull BNCMultiLineInputText inputOne,
      @NonNull BNCMultiLineInputText inputTwo, @NonNull BNCMultiLineInputText inputThree,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull LinearLayout linearContainer, @NonNull RelativeLayout textContainerOne,
      @NonNull TextView labelText, @NonNull TextView titleText,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView messageText,
      @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.inputThree = inputThree;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.linearContainer = linearContainer;
    // The parameter labelText fills the field labelOne; the names differ, so keep this pairing if
    // arguments are reordered.
    this.labelOne = labelText;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
