package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;
import com.veldetix.base.widget.edittext.RuleEditText;

/**
 * Binds a form with a submit button, two RuleEditText inputs, three icons and two labels.
 */
public final class InputFormBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BNCButton submitButton;
    @NonNull
    public final RuleEditText priceInput;
    @NonNull
    public final RuleEditText amountInput;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;

    /**
     * The two RelativeLayout rows and three of the five labels are taken but not stored.
     */
    public InputFormBinding2(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull BNCButton submitButton,
            @NonNull RuleEditText priceInput,
            @NonNull RuleEditText amountInput,
            @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo,
            @NonNull ImageView iconThree,
            @NonNull RelativeLayout priceRow,
            @NonNull RelativeLayout amountRow,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree,
            @NonNull TextView labelFour,
            @NonNull TextView labelFive) {
        this.rootView = constraintLayout;
        this.submitButton = submitButton;
        this.priceInput = priceInput;
        this.amountInput = amountInput;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        // labelOne holds the labelTwo argument and labelTwo holds labelFour; the labelOne,
        // labelThree and labelFive arguments are dropped.
        this.labelOne = labelTwo;
        this.labelTwo = labelFour;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
