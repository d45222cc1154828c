/*
 * Wraps the retry page's layout and keeps a typed reference to its one required child, the retry
 * button. Either inflate overload builds the view tree and passes its root to bind. bind looks the
 * button up and either returns the binding or throws with the missing resource's name. bind can
 * also be called on a tree inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The page shown when a screen could not load: a retry button.
 */
public final class NoNetworkBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnRetry;

    /**
     * Public, so a caller can pair the two views itself, and then no lookup or check takes place.
     */
    public NoNetworkBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false even when attachToParent is set, because LayoutInflater
        // returns the parent rather than the new root when it attaches, and bind needs the root.
        // Passing parent still lets its layout params apply. A true flag with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.layout_no_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoNetworkBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Leaving this block by break means the lookup whose id is in id failed; the only other
        // exit is the return.
        missingId: {
            id = R.id.btn_retry;
            Button btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }
            return new NoNetworkBinding((LinearLayout) rootView, btnRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
