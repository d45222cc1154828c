/*
 * Binds a form layout under a ConstraintLayout root: a submit button, two text inputs, three
 * icons, two RelativeLayout rows and five text views. inflate inflates the layout, optionally adds
 * it to a parent and passes the root to bind. bind looks up thirteen children in a fixed order and
 * throws a NullPointerException naming the first absent one. The constructor keeps the button,
 * both inputs, the icons and two of the text views; the rows and the other three text views are
 * checked for presence only.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
public final class InputFormBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BNCButton submitButton;
    @NonNull
    public final RuleEditText priceInput;
    @NonNull
    public final RuleEditText amountInput;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;

    /**
     * Argument order must match the call in bind, with priceRow and amountRow between the icons
     * and the labels.
     */
    public InputFormBinding2(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull BNCButton submitButton,
            @NonNull RuleEditText priceInput,
            @NonNull RuleEditText amountInput,
            @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo,
            @NonNull ImageView iconThree,
            @NonNull RelativeLayout priceRow,
            @NonNull RelativeLayout amountRow,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree,
            @NonNull TextView labelFour,
            @NonNull TextView labelFive) {
        this.rootView = constraintLayout;
        this.submitButton = submitButton;
        this.priceInput = priceInput;
        this.amountInput = amountInput;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelOne = labelTwo;
        this.labelTwo = labelFour;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InputFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the form's own root; attaching is done below, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.input_form2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // All lookups live in bind, so a freshly inflated root and a root supplied by a caller are
        // checked by the same rules.
        return bind(root);
    }

    @NonNull
    public static InputFormBinding2 bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.submit_button;
            BNCButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.price_input;
            // A view under this id that is not of the input's class fails with ClassCastException
            // at this assignment rather than with the missing-view message.
            RuleEditText priceInput = ViewBindings.findChildViewById(rootView, id);
            if (priceInput == null) {
                break missingId;
            }
            id = R.id.amount_input;
            RuleEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }
            id = R.id.icon_one;
            ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }
            id = R.id.icon_two;
            ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }
            id = R.id.icon_three;
            ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }
            id = R.id.price_row;
            RelativeLayout priceRow = ViewBindings.findChildViewById(rootView, id);
            if (priceRow == null) {
                break missingId;
            }
            id = R.id.amount_row;
            RelativeLayout amountRow = ViewBindings.findChildViewById(rootView, id);
            if (amountRow == null) {
                break missingId;
            }
            id = R.id.label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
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
            id = R.id.label_four;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }
            id = R.id.label_five;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }
            // The cast requires the root passed to bind to be a ConstraintLayout.
            return new InputFormBinding2((ConstraintLayout) rootView, submitButton, priceInput, amountInput, iconOne, iconTwo, iconThree, priceRow, amountRow, labelOne, labelTwo, labelThree, labelFour, labelFive);
        }
        // For example, if price_row and every view before it are found but amount_row is not, id
        // was last set to R.id.amount_row and that entry is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
