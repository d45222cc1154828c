/*
 * Binds a form under a ConstraintLayout root: a loading submit button, three multi-line inputs,
 * three images, a linear container, a relative container and six text views. inflate creates the
 * layout and hands it to bind, which checks fifteen children in order and throws naming the first
 * one missing. The constructor stores several of these views under field names that differ from
 * their ids. text_container_one, title_text, message_text and retry_button must be present but are
 * not kept.
 */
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

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class MultiInputFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCLoadingButton submitButton;

  /**
   * inputAddress holds the view found under input_one.
   */
  @NonNull
  public final BNCMultiLineInputText inputAddress;

  /**
   * inputLabel holds the view found under input_two.
   */
  @NonNull
  public final BNCMultiLineInputText inputLabel;

  /**
   * inputMemo holds the view found under input_three.
   */
  @NonNull
  public final BNCMultiLineInputText inputMemo;

  /**
   * imageOne and imageTwo keep the names of image_one and image_two.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  /**
   * ivNetworkSelectArrow holds the ImageView found under image_three.
   */
  @NonNull
  public final ImageView ivNetworkSelectArrow;

  @NonNull
  public final LinearLayout linearContainer;

  /**
   * labelOne holds the view found under label_text.
   */
  @NonNull
  public final TextView labelOne;

  /**
   * tvMemoHint holds the view found under label_two.
   */
  @NonNull
  public final TextView tvMemoHint;

  /**
   * labelThree keeps its id's name, label_three.
   */
  @NonNull
  public final TextView labelThree;

  /**
   * Parameters arrive in lookup order and are assigned to fields by position. The parameter names,
   * not the field names, match the layout ids.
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
    this.inputAddress = inputOne;
    this.inputLabel = inputTwo;
    this.inputMemo = inputThree;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.ivNetworkSelectArrow = imageThree;
    this.linearContainer = linearContainer;
    this.labelOne = labelText;
    this.tvMemoHint = labelTwo;
    this.labelThree = labelThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static MultiInputFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MultiInputFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens only through addView, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.multi_input_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MultiInputFormBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Order runs submit_button, input_one to input_three, image_one to image_three,
        // linear_container, text_container_one, label_text, title_text, label_two, label_three,
        // message_text, retry_button. Only the first missing one is named.
        missingId: {
            id = R.id.submit_button;
            BNCLoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.input_one;
            // All three inputs must be the multi-line input type. Another class under any of these
            // ids throws ClassCastException at its assignment.
            BNCMultiLineInputText inputOne = ViewBindings.findChildViewById(rootView, id);
            if (inputOne == null) {
                break missingId;
            }
            id = R.id.input_two;
            BNCMultiLineInputText inputTwo = ViewBindings.findChildViewById(rootView, id);
            if (inputTwo == null) {
                break missingId;
            }
            id = R.id.input_three;
            BNCMultiLineInputText inputThree = ViewBindings.findChildViewById(rootView, id);
            if (inputThree == null) {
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
            id = R.id.image_three;
            ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }
            id = R.id.linear_container;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }
            id = R.id.text_container_one;
            // text_container_one must be a RelativeLayout for this assignment to succeed.
            RelativeLayout textContainerOne = ViewBindings.findChildViewById(rootView, id);
            if (textContainerOne == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = R.id.label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.retry_button;
            // retry_button is taken as a TextView, so any TextView subclass, including a Button,
            // satisfies this lookup.
            TextView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }
            // Sixteen arguments follow the lookup order, and the root must be a ConstraintLayout.
            // Six of them are TextViews, so a swap would compile unnoticed.
            return new MultiInputFormBinding((ConstraintLayout) rootView, submitButton, inputOne, inputTwo, inputThree, imageOne, imageTwo, imageThree, linearContainer, textContainerOne, labelText, titleText, labelTwo, labelThree, messageText, retryButton);
        }
        // A missing id is reported by its resource entry, for example input_two.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
