/*
 * Gives callers typed fields for the views of the stick_keyboard_panel layout, so they need no
 * lookups of their own. inflate builds the view tree and hands it to bind. bind can also take a
 * tree inflated elsewhere: it finds each text view under the root, casts the root and builds the
 * binding. A missing child stops bind with an exception that names it, so a returned binding
 * always holds all four views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The bar shown above the soft keyboard: a left and a centre text and a button that hides the
 * keyboard. Its root is the panel itself, so clStickKeyboardPanel and getRoot are the same view.
 */
public final class StickKeyboardPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clStickKeyboardPanel;

    @NonNull
    public final TextView tvCenter;

    @NonNull
    public final TextView tvHideKeyboard;

    @NonNull
    public final TextView tvLeft;

    public StickKeyboardPanelBinding(@NonNull ConstraintLayout clStickKeyboardPanel, @NonNull TextView tvCenter, @NonNull TextView tvHideKeyboard, @NonNull TextView tvLeft) {
        this.clStickKeyboardPanel = clStickKeyboardPanel;
        this.tvCenter = tvCenter;
        this.tvHideKeyboard = tvHideKeyboard;
        this.tvLeft = tvLeft;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.clStickKeyboardPanel;
    }

    @NonNull
    public static StickKeyboardPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes in with false, so the root gets layout params made for that parent while
        // the adding is done here. attachToParent true needs a non-null parent, because addView is
        // called on it.
        View root = inflater.inflate(R.layout.stick_keyboard_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickKeyboardPanelBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the return and reaches the throw below with id still set
        // to the lookup that failed. The error therefore names the first missing view in lookup
        // order: centre, hide, then left.
        missingId: {
            id = R.id.tv_center;
            TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvCenter == null) {
                break missingId;
            }
            id = R.id.tv_hide_keyboard;
            TextView tvHideKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (tvHideKeyboard == null) {
                break missingId;
            }
            id = R.id.tv_left;
            TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }
            // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here
            // with a ClassCastException rather than the message below.
            return new StickKeyboardPanelBinding((ConstraintLayout) rootView, tvCenter, tvHideKeyboard, tvLeft);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
