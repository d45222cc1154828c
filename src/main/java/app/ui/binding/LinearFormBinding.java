/*
 * Binds a form held in a LinearLayout root: a button, a RuleEditText, an input text widget, two
 * images and two text views. Both inflate variants end in bind, which checks the seven children in
 * a fixed order and throws naming the first one missing. Every child found is stored, and each
 * field maps to exactly one id.
 */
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

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class LinearFormBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so bind casts to LinearLayout and rejects a root of another type.
   */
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

    @NonNull
    public static LinearFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent provides layout params, and the explicit addView attaches only when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.linear_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearFormBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Order is button, edit_text, input_text, image_one, image_two, title_text, subtitle_text.
        // The first null leaves the block with id naming it.
        missingId: {
            id = R.id.button;
            BNCButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.edit_text;
            // The view under edit_text must be a RuleEditText. A plain EditText there throws
            // ClassCastException at this assignment.
            RuleEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.input_text;
            BNCInputText inputText = ViewBindings.findChildViewById(rootView, id);
            if (inputText == null) {
                break missingId;
            }
            id = R.id.image_one;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }
            id = R.id.image_two;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // A ConstraintLayout or any other non-LinearLayout root fails this cast with
            // ClassCastException.
            return new LinearFormBinding((LinearLayout) rootView, button, editText, inputText, imageOne, imageTwo, titleText, subtitleText);
        }
        // The message names the missing child by its resource entry, for example image_two when
        // only that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
