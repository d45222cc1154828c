package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import app.ui.common.IncludedPanelBinding;

import com.veldetix.base.widget.input.KitInputAmount;

/**
 * Binds an amount entry form with a nested header, an included panel, label, hint and divider.
 */
public final class AmountInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final KitInputAmount amountInput;

    @NonNull
    public final View divider;

    /**
     * The header reuses ImageThreeTextBinding for the included header row.
     */
    @NonNull
    public final ImageThreeTextBinding header;

    @NonNull
    public final TextView hint;

    @NonNull
    public final TextView label;

    @NonNull
    public final IncludedPanelBinding panel;

    /**
     * The guideline and the two extra text views are accepted but not stored.
     */
    public AmountInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludedPanelBinding panel, @NonNull KitInputAmount amountInput,
            @NonNull Guideline divLine, @NonNull TextView esMinQty, @NonNull TextView label,
            @NonNull TextView esDay, @NonNull TextView hint, @NonNull View divider,
            @NonNull ImageThreeTextBinding header) {
        this.rootView = rootView;
        this.panel = panel;
        this.amountInput = amountInput;
        this.label = label;
        this.hint = hint;
        this.divider = divider;
        this.header = header;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
