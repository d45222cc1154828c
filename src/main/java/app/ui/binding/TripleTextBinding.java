/*
 * Inflates a layout with three text views under a ConstraintLayout root and binds them. inflate
 * optionally attaches the root to a parent and casts it. It then looks up the three texts in
 * nested null checks and throws a NullPointerException naming the first one absent. The root is
 * stored twice, as rootView and as contentLayout.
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

public final class TripleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * Arguments are assigned by position: the parameter named titleText fills secondText and the
     * one named secondText fills thirdText. inflate passes its texts in lookup order, so each
     * field holds the view found in that position.
     */
    public TripleTextBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ConstraintLayout mainView,
            @NonNull TextView firstText,
            @NonNull TextView titleText,
            @NonNull TextView secondText) {
        this.rootView = constraintLayout;
        this.contentLayout = mainView;
        this.firstText = firstText;
        this.secondText = titleText;
        this.thirdText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TripleTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root; attaching is done below,
        // so viewGroup must be non-null when attachToParent is true.
        View view = layoutInflater.inflate(2131558826, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Cast before any lookup, so a root of another type fails with ClassCastException even
        // when all three texts exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id holds the view being looked up, so a missing one can be reported
        int id = 2131363091;
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131363091);
        if (firstText != null) {
            id = 2131363385;
            TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131363385);
            if (secondText != null) {
                id = 2131363449;
                TextView thirdText = (TextView) ViewBindings.findChildViewById(view, 2131363449);
                if (thirdText != null) {
                    return new TripleTextBinding(constraintLayout, constraintLayout, firstText, secondText, thirdText);
                }
            }
        }
        // Reached when any lookup returns null; id holds the last id assigned, which is the one
        // that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
