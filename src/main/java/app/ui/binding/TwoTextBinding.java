/*
 * Binds a layout of two eye icons and three text views under a ConstraintLayout root. inflate
 * inflates, optionally attaches and calls bind. bind finds the five children in a fixed order and
 * throws a NullPointerException naming the first one absent. Only the first and second texts are
 * kept beside the root; the icons and the title are checked for presence only.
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
public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    /**
     * Parameters follow the lookup order in bind, so a change to one must be matched in the other.
     */
    public TwoTextBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull ImageView eyeIconHide,
            @NonNull ImageView eyeIconShow,
            @NonNull TextView firstText,
            @NonNull TextView titleText,
            @NonNull TextView secondText) {
        this.rootView = constraintLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root; attaching is done below,
        // so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.two_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoTextBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.eye_icon_hide;
            // Null here means no view below the root has this id.
            ImageView eyeIconHide = ViewBindings.findChildViewById(rootView, id);
            if (eyeIconHide == null) {
                break missingId;
            }
            id = R.id.eye_icon_show;
            ImageView eyeIconShow = ViewBindings.findChildViewById(rootView, id);
            if (eyeIconShow == null) {
                break missingId;
            }
            id = R.id.first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            // The cast requires the root passed to bind to be a ConstraintLayout.
            return new TwoTextBinding((ConstraintLayout) rootView, eyeIconHide, eyeIconShow, firstText, titleText, secondText);
        }
        // For example, if both eye icons and first_text are found but title_text is not, id is
        // R.id.title_text and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
