/*
 * Binds hybrid_webview to its LinearLayout root and its single required child, the FrameLayout
 * webview_container. bind throws, naming webview_container, if the layout lacks that view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * Views of hybrid_webview: the container a plain web page's view goes in.
 */
public final class HybridWebviewBinding implements ViewBinding {
    /**
     * Private and written only by the private constructor; getRoot is the way to reach it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout webviewContainer;

    private HybridWebviewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout webviewContainer) {
        this.rootView = rootView;
        this.webviewContainer = webviewContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HybridWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HybridWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout root rather than the parent, because attachToRoot is false. The
        // parent, if any, only supplies layout params until addView attaches the root below.
        View root = inflater.inflate(R.layout.hybrid_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HybridWebviewBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.webview_container;
            FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (webviewContainer == null) {
                break missingId;
            }
            // With a single lookup, reaching here means webview_container was found. The root must
            // be a LinearLayout or this cast throws.
            return new HybridWebviewBinding((LinearLayout) rootView, webviewContainer);
        }
        // Here id can only be webview_container, the sole lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
