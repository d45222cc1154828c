/*
 * Binds the relative_button layout, a RelativeLayout root holding an action button plus an image,
 * nested layouts and a right-hand text. inflate builds the tree and hands it to bind. bind
 * requires six children in a fixed order and throws a NullPointerException naming the first
 * missing one. Only the root and the button are kept as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class RelativeButtonBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final BNCButton actionButton;

    /**
     * left2Image, footerRightLayout, mainLayout, rightLayout and rightText must exist for bind to
     * succeed, but they are not stored.
     */
    public RelativeButtonBinding(@NonNull RelativeLayout rootLayout,
                                 @NonNull BNCButton actionButton,
                                 @NonNull ImageView left2Image,
                                 @NonNull LinearLayout footerRightLayout,
                                 @NonNull RelativeLayout mainLayout,
                                 @NonNull RelativeLayout rightLayout,
                                 @NonNull TextView rightText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Without a parent, the root's XML layout params are dropped until the view is added to a
     * container.
     */
    @NonNull
    public static RelativeButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed but never attached through LayoutInflater, so it returns this
        // layout's root, which bind requires; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.relative_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeButtonBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // action_button is checked first, so it is the one named whenever it is missing,
            // whatever else is absent.
            id = R.id.action_button;
            BNCButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.left2_image;
            ImageView left2Image = ViewBindings.findChildViewById(rootView, id);
            if (left2Image == null) {
                break missingId;
            }
            id = R.id.footer_right_layout;
            LinearLayout footerRightLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerRightLayout == null) {
                break missingId;
            }
            id = R.id.main_layout;
            RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }
            id = R.id.right_layout;
            RelativeLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightLayout == null) {
                break missingId;
            }
            id = R.id.right_text;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout; a layout whose top element is another type
            // throws ClassCastException here.
            return new RelativeButtonBinding((RelativeLayout) rootView, actionButton, left2Image, footerRightLayout, mainLayout, rightLayout, rightText);
        }
        // For example, if main_layout is absent, the first three lookups pass and the message ends
        // in id/main_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
