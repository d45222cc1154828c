/*
 * Gives typed access to the card layout's root and three child views. inflate creates the layout
 * and passes the root to bind, which looks up content, badge and caption in turn and builds the
 * binding once all are present. A missing view ends the search and becomes a NullPointerException
 * naming its id; the caller reaches the root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class CardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Found as a descendant of the root, so this is a different ConstraintLayout from rootLayout.
     */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView caption;

    public CardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout content, @NonNull ImageView badge, @NonNull TextView caption) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.badge = badge;
        this.caption = caption;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the card root itself; the parent, if given,
        // only lends layout params until addView attaches the view. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // The order of checks decides the report: content, then badge, then caption, and only
            // the first missing one is named.
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }
            // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
            return new CardBinding((ConstraintLayout) rootView, content, badge, caption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
