/*
 * Binds the loading_button layout: a ConstraintLayout root holding a loading button, an icon, a
 * footer label and a nested sub-layout bound by DetailInfoBinding. inflate builds the tree and
 * hands it to bind. bind looks up each child in order, binds the nested one as soon as it is
 * found, and throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCLoadingButton;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class LoadingButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BNCLoadingButton loadingButton;

    /**
     * A binding of its own for the inner_binding sub-layout, so that sub-layout's views are
     * reached through this field.
     */
    @NonNull
    public final DetailInfoBinding innerBinding;

    @NonNull
    public final ImageView iconImage;

    /**
     * footerLabelText must exist for bind to succeed but is not stored, so it has no field.
     */
    public LoadingButtonBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull BNCLoadingButton loadingButton,
                                @NonNull DetailInfoBinding innerBinding,
                                @NonNull ImageView iconImage,
                                @NonNull TextView footerLabelText) {
        this.rootLayout = rootLayout;
        this.loadingButton = loadingButton;
        this.innerBinding = innerBinding;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * This convenience form passes no parent, so the root's XML layout params are not applied.
     */
    @NonNull
    public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root comes back for bind; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.loading_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingButtonBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.loading_button;
            BNCLoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
            if (loadingButton == null) {
                break missingId;
            }
            // The sub-layout is found as a plain View first, since DetailInfoBinding handles its
            // inner structure.
            id = R.id.inner_binding;
            View innerBindingView = ViewBindings.findChildViewById(rootView, id);
            if (innerBindingView == null) {
                break missingId;
            }
            // This is built before icon_image and footer_label_text are checked, so anything
            // DetailInfoBinding.bind throws surfaces ahead of a missing-view error for those two.
            DetailInfoBinding innerBinding = DetailInfoBinding.bind(innerBindingView);
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.footer_label_text;
            TextView footerLabelText = ViewBindings.findChildViewById(rootView, id);
            if (footerLabelText == null) {
                break missingId;
            }
            // The root cast requires a ConstraintLayout; another root type throws
            // ClassCastException.
            return new LoadingButtonBinding((ConstraintLayout) rootView, loadingButton, innerBinding, iconImage, footerLabelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
