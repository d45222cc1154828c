/*
 * Gives typed access to a label and a value text view under a ConstraintLayout root. inflate
 * creates the summary layout and passes the root to bind, which checks label and then value. bind
 * either returns the binding or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class SummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    public SummaryBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView label, @NonNull TextView value) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the summary root; a parent only lends layout
        // params until addView attaches it, and attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // label is checked first, so when both are absent the message names label; when only
            // value is absent, id has advanced to R.id.value.
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root, or it throws ClassCastException.
            return new SummaryBinding((ConstraintLayout) rootView, label, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
