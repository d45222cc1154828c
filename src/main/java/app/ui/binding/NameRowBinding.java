/*
 * Gives typed access to a name row: a text view and a divider under a ConstraintLayout root.
 * inflate creates the layout and passes the root to bind, which finds name_text and then divider.
 * bind throws a NullPointerException naming the first of them that is absent.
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
public final class NameRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameText;

    /**
     * divider is a plain View, so any view class under the divider id is accepted.
     */
    @NonNull
    public final View divider;

    public NameRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView nameText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static NameRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the row root, with a non-null parent
        // giving layout params; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.name_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NameRowBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // name_text is checked before divider, so a layout missing both is reported as missing
            // name_text.
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root, or it throws ClassCastException.
            return new NameRowBinding((ConstraintLayout) rootView, nameText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
