/*
 * Holds a root view, a title text and a divider view, all passed in by the caller. No inflation or
 * lookup happens here, and getRoot returns the root as given, whatever its View type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View dividerView;

    public TextRowBinding(@NonNull View rootView,
                          @NonNull TextView titleText,
                          @NonNull View dividerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
