/*
 * Pairs a root view with a LinearLayout for its content. Nothing is looked up here, so the caller
 * supplies both, and getRoot returns the root as given, whatever its View type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearContainerBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout contentLayout;

    public LinearContainerBinding(@NonNull View rootView,
                                  @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
