/*
 * Binds the security screen's root to its rows. bind finds six plain views and one included row
 * under the root, then wraps that row's view in a ThreeTextRowBinding so its children are reached
 * through a nested binding. Unlike the other bindings here, only bind is offered. The caller must
 * inflate the tree, and its root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of security: the authenticator row with its status, the email row, and the device
 * management row (an included three_text_row).
 */
public final class SecurityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View backLayout;

    @NonNull
    public final ImageView emailIcon;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final ImageView googleAuthIcon;

    @NonNull
    public final TextView googleAuthStatus;

    @NonNull
    public final TextView googleAuthText;

    /**
     * A nested binding built from the view found under R.id.trans_out_device_layout, not that view
     * itself.
     */
    @NonNull
    public final ThreeTextRowBinding transOutDeviceLayout;

    private SecurityBinding(@NonNull LinearLayout rootView, @NonNull View backLayout, @NonNull ImageView emailIcon,
            @NonNull TextView emailText, @NonNull ImageView googleAuthIcon, @NonNull TextView googleAuthStatus,
            @NonNull TextView googleAuthText, @NonNull ThreeTextRowBinding transOutDeviceLayout) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.emailIcon = emailIcon;
        this.emailText = emailText;
        this.googleAuthIcon = googleAuthIcon;
        this.googleAuthStatus = googleAuthStatus;
        this.googleAuthText = googleAuthText;
        this.transOutDeviceLayout = transOutDeviceLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SecurityBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Seven lookups run in order from back_layout to trans_out_device_layout; the first null
        // breaks out with id at that resource for the message below.
        missingId: {
            id = R.id.back_layout;
            View backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            id = R.id.email_icon;
            ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
            if (emailIcon == null) {
                break missingId;
            }
            id = R.id.email_text;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }
            id = R.id.google_auth_icon;
            ImageView googleAuthIcon = ViewBindings.findChildViewById(rootView, id);
            if (googleAuthIcon == null) {
                break missingId;
            }
            id = R.id.google_auth_status;
            TextView googleAuthStatus = ViewBindings.findChildViewById(rootView, id);
            if (googleAuthStatus == null) {
                break missingId;
            }
            id = R.id.google_auth_text;
            TextView googleAuthText = ViewBindings.findChildViewById(rootView, id);
            if (googleAuthText == null) {
                break missingId;
            }
            id = R.id.trans_out_device_layout;
            // Found as a plain View: the include id gives only the row's top view, and its
            // children are left to ThreeTextRowBinding.bind below.
            View transOutDeviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (transOutDeviceLayout == null) {
                break missingId;
            }
            // ThreeTextRowBinding.bind runs only after all seven lookups here succeed, and nothing
            // here catches what it throws. Arguments are evaluated left to right, so a root that
            // is not a LinearLayout fails the cast before that call.
            return new SecurityBinding((LinearLayout) rootView, backLayout, emailIcon, emailText, googleAuthIcon,
                    googleAuthStatus, googleAuthText, ThreeTextRowBinding.bind(transOutDeviceLayout));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
