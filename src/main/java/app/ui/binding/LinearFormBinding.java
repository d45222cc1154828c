package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;
import com.binance.android.uikit.input.BNCInputText;
import com.veldetix.base.widget.edittext.RuleEditText;

/**
 * Unlike most bindings here, the root is a LinearLayout rather than a ConstraintLayout.
 */
public final class LinearFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BNCButton button;

  @NonNull
  public final RuleEditText editText;

  @NonNull
  public final BNCInputText inputText;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Every passed view is kept; the eight parameters map one to one onto fields in order.
   */
  public LinearFormBinding(@NonNull LinearLayout rootView, @NonNull BNCButton button,
      @NonNull RuleEditText editText, @NonNull BNCInputText inputText,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.button = button;
    this.editText = editText;
    this.inputText = inputText;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
