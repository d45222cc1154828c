/*
 * Binds an input form under a ConstraintLayout root: a submit button, a RuleEditText input, an
 * icon and four text views. Both inflate variants end in bind, which requires seven children in a
 * fixed order and throws naming the first one missing. subtitle, title_text and message_text must
 * be present for bind to succeed. Among the text views, the holder exposes only label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;
import com.veldetix.base.widget.edittext.RuleEditText;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class FormButtonInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCButton submitButton;

  /**
   * inputField must be a RuleEditText. A plain EditText under input_field does not match this
   * type.
   */
  @NonNull
  public final RuleEditText inputField;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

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

    @NonNull
    public static FormButtonInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormButtonInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the explicit addView, never by the inflater, so attachToParent true
        // with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.form_button_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormButtonInputBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Lookup order is submit_button, input_field, icon, label, subtitle, title_text,
        // message_text. Only the first missing one is reported.
        missingId: {
            id = R.id.submit_button;
            BNCButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.input_field;
            // findChildViewById returns an unchecked type. A view of another class under
            // input_field fails with ClassCastException at this assignment, rather than reaching
            // the missing-id path.
            RuleEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout fails with ClassCastException here.
            return new FormButtonInputBinding((ConstraintLayout) rootView, submitButton, inputField, icon, label, subtitle, titleText, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
