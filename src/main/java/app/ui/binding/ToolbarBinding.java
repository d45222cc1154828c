/*
 * Holds typed references to a LinearLayoutCompat root and a label text view, both supplied to the
 * constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatTextView labelText;

    /**
     * The second argument is a LinearLayoutCompat separate from the root and goes between
     * rootLayout and labelText.
     */
    public ToolbarBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull LinearLayoutCompat actionRow, @NonNull AppCompatTextView labelText) {
        this.rootLayout = rootLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
