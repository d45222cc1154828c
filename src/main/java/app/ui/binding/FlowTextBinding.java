package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps nine labels out of the seventeen views it receives; the Flow helpers, the inner
 * containers, extraLabel and plainText are not stored.
 */
public final class FlowTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView labelOne;
    @NonNull
    public final AppCompatTextView labelTwo;
    @NonNull
    public final AppCompatTextView labelThree;
    @NonNull
    public final AppCompatTextView labelFour;
    @NonNull
    public final AppCompatTextView labelFive;
    @NonNull
    public final AppCompatTextView labelSix;
    @NonNull
    public final AppCompatTextView labelSeven;
    @NonNull
    public final AppCompatTextView labelEight;
    @NonNull
    public final AppCompatTextView labelNine;

    /**
     * Parameter order is not field order: extraLabel sits between labelThree and labelFour and
     * plainText between labelFour and labelFive. Since most arguments share one type, a shifted
     * argument still compiles and binds the wrong label.
     */
    public FlowTextBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull LinearLayoutCompat linearLayout,
            @NonNull Flow flow,
            @NonNull Flow flow2,
            @NonNull Flow flow3,
            @NonNull ConstraintLayout container,
            @NonNull AppCompatTextView labelOne,
            @NonNull AppCompatTextView labelTwo,
            @NonNull AppCompatTextView labelThree,
            @NonNull AppCompatTextView extraLabel,
            @NonNull AppCompatTextView labelFour,
            @NonNull TextView plainText,
            @NonNull AppCompatTextView labelFive,
            @NonNull AppCompatTextView labelSix,
            @NonNull AppCompatTextView labelSeven,
            @NonNull AppCompatTextView labelEight,
            @NonNull AppCompatTextView labelNine) {
        this.rootView = constraintLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
