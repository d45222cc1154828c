/*
 * Binds the three views of the activity_hybrid_create_company layout to typed fields. inflate
 * builds the layout and passes its root to bind, which finds the back button, the close button and
 * the container in that order. It returns a binding only when all three are present, and otherwise
 * throws an exception that names the first missing id. The constructor is private, so every
 * instance comes from bind, and its fields always hold views found under the root that getRoot
 * returns.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Views of activity_hybrid_create_company: back and close buttons over the company application page's container.
 */
public final class ActivityHybridCreateCompanyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final FrameLayout webContainer;

    /**
     * Private: the only way to get an instance is through bind, either directly or through
     * inflate.
     */
    private ActivityHybridCreateCompanyBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull ImageView closeButton, @NonNull FrameLayout webContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHybridCreateCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root has no layout params from a container
        // until someone adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHybridCreateCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then calls addView only on request, so parent gives
        // layout params either way. attachToParent true with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_hybrid_create_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHybridCreateCompanyBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // A failed lookup breaks to the throw below, so later ids are never looked up. The order
        // back_button, close_button, web_container decides which id the message names when several
        // are missing.
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.web_container;
            FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
            if (webContainer == null) {
                break missingId;
            }
            // Throws a ClassCastException if the root of the layout is not a LinearLayout.
            return new ActivityHybridCreateCompanyBinding((LinearLayout) rootView, backButton, closeButton, webContainer);
        }
        // Turns the numeric id into its resource name, so the exception reads, for example,
        // "Missing required view with ID: " followed by the name of close_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
