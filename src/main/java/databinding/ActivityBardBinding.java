/*
 * Gives the KYC screen typed access to its loading view, the frame holding the page and the bottom
 * strip. inflate builds activity_bard and passes it to bind. bind finds the three children by id
 * in order and throws, naming the first one missing. Only bind calls the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Views of activity_bard, the KYC page: the back strip over the page, the page's container and the close strip below it.
 */
public final class ActivityBardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as View, so any view type can serve as the loading view.
     */
    @NonNull
    public final View loadingView;

    @NonNull
    public final FrameLayout webViewContainer;

    @NonNull
    public final RelativeLayout rlBottom;

    private ActivityBardBinding(@NonNull LinearLayout rootView, @NonNull View loadingView, @NonNull FrameLayout webViewContainer, @NonNull RelativeLayout rlBottom) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.webViewContainer = webViewContainer;
        this.rlBottom = rlBottom;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the layout params written on the root in XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bard, parent, false);
        // When asked to attach, the root is added after inflating, which requires a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBardBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // A missing child breaks out to the throw with id still set to it. For example, a layout
        // without rl_bottom fails with that id after the first two lookups pass.
        missingId: {
            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.web_view_container;
            FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (webViewContainer == null) {
                break missingId;
            }
            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }
            // The layout's root has to stay a LinearLayout for this cast.
            return new ActivityBardBinding((LinearLayout) rootView, loadingView, webViewContainer, rlBottom);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
