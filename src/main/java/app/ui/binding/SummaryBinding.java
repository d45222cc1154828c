package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root layout and two text views; the constructor stores them as given and does no lookup.
 */
public final class SummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView value;

    public SummaryBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView label, @NonNull TextView value) {
        this.rootLayout = rootLayout;
        this.label = label;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
