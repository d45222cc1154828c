/*
 * Holds a root view with a text view and a divider view handed in through the constructor; there
 * is no inflate or bind here, so whoever builds it must supply views already found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DividerTextBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View dividerView;

    public DividerTextBinding(@NonNull View view, @NonNull TextView textView, @NonNull View dividerView) {
        this.rootView = view;
        this.textView = textView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
