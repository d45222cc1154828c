/*
 * Binds the text_only layout, whose root is itself a TextView, so there are no children to find
 * and both fields hold that one view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class TextOnlyBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    /** The text itself, which is the root. */
    @NonNull
    public final TextView messageText;

    public TextOnlyBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
        this.messageText = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the TextView root, not the parent, is returned; attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.text_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull View rootView) {
        // No lookup can fail here, so this never throws a missing-view NullPointerException; a
        // root of another type throws ClassCastException instead.
        return new TextOnlyBinding((TextView) rootView);
    }
}
