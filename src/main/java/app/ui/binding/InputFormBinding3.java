/*
 * Binds the input_form3 layout: a ConstraintLayout root with a submit button, an AppCompatEditText
 * input field, an icon, a subtitle and a title. The inflate overloads create the tree and call
 * bind, which looks up the five ids in order and returns a binding, or throws a
 * NullPointerException naming the first id not found. The edit text found under input_field is
 * kept in the etDisplayName field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class InputFormBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the view with id input_field, assigned from the constructor's inputField argument.
     */
    @NonNull
    public final AppCompatEditText etDisplayName;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final BNCButton submitButton;

    @NonNull
    public final TextView title;

    /**
     * Argument order follows bind: submit button, input field, icon, subtitle, title; subtitle and
     * title share the TextView type, so the compiler does not catch them swapped.
     */
    public InputFormBinding3(@NonNull ConstraintLayout rootView,
            @NonNull BNCButton submitButton, @NonNull AppCompatEditText inputField,
            @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.etDisplayName = inputField;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach; the returned root has no parent
        // yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputFormBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with parent used only for LayoutParams; attaching happens in the
        // next step.
        View root = inflater.inflate(R.layout.input_form3, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFormBinding3 bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.submit_button;
            BNCButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.input_field;
            AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            return new InputFormBinding3((ConstraintLayout) rootView, submitButton, inputField, icon, subtitle, title);
        }
        // getResourceName gives a package:type/entry string, e.g. ending in id/input_field when
        // the submit button was found but the edit text was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
