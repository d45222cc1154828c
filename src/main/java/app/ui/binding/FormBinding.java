/*
 * Gives typed access to the form layout: two text inputs, a horizontal step view, two LinearLayout
 * groups, a title, a help text and a divider under a ConstraintLayout root. inflate creates the
 * layout and passes its root to bind. bind checks the eight ids in order and builds the binding
 * only when every one is found. The first missing id ends bind with a NullPointerException that
 * names it, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.input.BNCInputText;
import com.binance.android.uikit.steps.horizontal.BNCStepRoundHorizontalView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class FormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * firstInput and secondInput come from first_input and second_input, the first two ids bind
     * checks.
     */
    @NonNull
    public final BNCInputText firstInput;

    @NonNull
    public final BNCInputText secondInput;

    /**
     * stepView is the view under step_view; a view of another class under that id fails with
     * ClassCastException inside bind.
     */
    @NonNull
    public final BNCStepRoundHorizontalView stepView;

    @NonNull
    public final LinearLayout fieldGroup;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView helpText;

    /**
     * divider is typed as plain View, so any widget class under the divider id satisfies bind.
     */
    @NonNull
    public final View divider;

    /**
     * Arguments are positional and bind passes them in lookup order; formGroup sits between
     * fieldGroup and titleText, so the call in bind and this list must change together.
     */
    public FormBinding(@NonNull ConstraintLayout rootLayout, @NonNull BNCInputText firstInput, @NonNull BNCInputText secondInput, @NonNull BNCStepRoundHorizontalView stepView, @NonNull LinearLayout fieldGroup, @NonNull LinearLayout formGroup, @NonNull TextView titleText, @NonNull TextView helpText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.stepView = stepView;
        this.fieldGroup = fieldGroup;
        this.titleText = titleText;
        this.helpText = helpText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root stays detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the form root itself; the parent only supplies
        // layout params until addView attaches it, and attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // Checks run first_input, second_input, step_view, field_group, form_group,
            // title_text, help_text, divider; with help_text and divider both missing, the message
            // names help_text.
            id = R.id.first_input;
            BNCInputText firstInput = ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }
            id = R.id.second_input;
            BNCInputText secondInput = ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }
            id = R.id.step_view;
            BNCStepRoundHorizontalView stepView = ViewBindings.findChildViewById(rootView, id);
            if (stepView == null) {
                break missingId;
            }
            id = R.id.field_group;
            LinearLayout fieldGroup = ViewBindings.findChildViewById(rootView, id);
            if (fieldGroup == null) {
                break missingId;
            }
            // form_group is checked like the rest, so a layout without it fails here.
            id = R.id.form_group;
            LinearLayout formGroup = ViewBindings.findChildViewById(rootView, id);
            if (formGroup == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.help_text;
            TextView helpText = ViewBindings.findChildViewById(rootView, id);
            if (helpText == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root, or it throws ClassCastException.
            return new FormBinding((ConstraintLayout) rootView, firstInput, secondInput, stepView, fieldGroup, formGroup, titleText, helpText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
