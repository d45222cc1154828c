/*
 * Inflates a layout straight into a given parent and binds one TextView found there; the binding's
 * root is that parent rather than a new view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView text;

    public SingleTextBinding(@NonNull View rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The return value is not needed, since with a non-null parent the new views are already
        // added to it.
        inflater.inflate(2131558829, parent);
        int id;
        // Breaks out with the id of the view that is missing.
        missingId: {
            id = 2131363398;
            // The search covers all of parent's children, so an earlier child with the same id is
            // found before the newly inflated one.
            TextView text = ViewBindings.findChildViewById(parent, id);
            if (text == null) {
                break missingId;
            }

            return new SingleTextBinding(parent, text);
        }
        String missingId = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
