/*
 * Binds a form laid out in a LinearLayout: a BNCButton, a label, a BNCInputText, an icon, a
 * FrameLayout and further image and text views. bind, the only factory here, looks up eight
 * children in a fixed order and throws a NullPointerException named after the first absent id;
 * when all are present it passes them to the constructor, which stores them in public fields
 * alongside the root. The caller must supply a view that is already inflated.
 */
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

import androidx.viewbinding.ViewBindings;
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
   * Fields are filled by position from bind's arguments: the view found at action_button becomes
   * submitButton, text_input becomes inputText, icon_image becomes firstIcon and count_ff becomes
   * frameLayout.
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

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static InputFormBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // With action_button, label_text and text_input found but icon_image missing, the block
        // exits at the fourth check, the message names icon_image, and the four lookups after it
        // are skipped.
        missingId: {
            id = R.id.action_button;
            BNCButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.text_input;
            BNCInputText textInput = ViewBindings.findChildViewById(rootView, id);
            if (textInput == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.count_ff;
            FrameLayout countFF = ViewBindings.findChildViewById(rootView, id);
            if (countFF == null) {
                break missingId;
            }
            id = R.id.restore_button;
            ImageView restoreButton = ViewBindings.findChildViewById(rootView, id);
            if (restoreButton == null) {
                break missingId;
            }
            id = R.id.count_hint_text;
            TextView countHintText = ViewBindings.findChildViewById(rootView, id);
            if (countHintText == null) {
                break missingId;
            }
            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            // Reached only when all eight views exist; the root must be a LinearLayout or the cast
            // throws ClassCastException.
            return new InputFormBinding((LinearLayout) rootView, actionButton, labelText, textInput, iconImage, countFF, restoreButton, countHintText, hintText);
        }
        // getResourceName expands the saved id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
