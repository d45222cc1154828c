/*
 * Wraps an already inflated price view. bind finds price_text and change_text and returns a
 * binding whose rootLayout and content are the same ConstraintLayout. A missing text view produces
 * a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PriceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout content;

    /**
     * tvRole holds the view found under price_text.
     */
    @NonNull
    public final TextView tvRole;

    @NonNull
    public final TextView changeText;

    public PriceBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout content, @NonNull TextView priceText, @NonNull TextView changeText) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.tvRole = priceText;
        this.changeText = changeText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static PriceBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // before a missing child can be reported.
        ConstraintLayout rootView = (ConstraintLayout) view;
        int id = R.id.price_text;
        TextView priceText = (TextView) ViewBindings.findChildViewById(view, R.id.price_text);
        if (priceText != null) {
            id = R.id.change_text;
            TextView changeText = (TextView) ViewBindings.findChildViewById(view, R.id.change_text);
            if (changeText != null) {
                // rootView is passed twice, so content is the root itself rather than a nested
                // layout.
                return new PriceBinding(rootView, rootView, priceText, changeText);
            }
        }

        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
