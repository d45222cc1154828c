package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.input.BNCInputText;
import com.binance.android.uikit.steps.horizontal.BNCStepRoundHorizontalView;

/**
 * Holds the form views; the constructor stores eight of its nine arguments and nothing else.
 */
public final class FormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BNCInputText firstInput;

    @NonNull
    public final BNCInputText secondInput;

    @NonNull
    public final BNCStepRoundHorizontalView stepView;

    @NonNull
    public final LinearLayout fieldGroup;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView helpText;

    @NonNull
    public final View divider;

    /**
     * formGroup is accepted but not stored, so it is not reachable from this binding.
     */
    public FormBinding(@NonNull ConstraintLayout rootLayout, @NonNull BNCInputText firstInput, @NonNull BNCInputText secondInput, @NonNull BNCStepRoundHorizontalView stepView, @NonNull LinearLayout fieldGroup, @NonNull LinearLayout formGroup, @NonNull TextView titleText, @NonNull TextView helpText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.stepView = stepView;
        this.fieldGroup = fieldGroup;
        this.titleText = titleText;
        this.helpText = helpText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
