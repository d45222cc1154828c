/*
 * Holds a root view and the LinearLayout holding its content. No lookup happens here, so the
 * caller must pass both, and getRoot returns the root unchanged, whatever its View subtype.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearFooterBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout contentLayout;

    public LinearFooterBinding(@NonNull View rootView,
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
