package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a title and five included price rows.
 */
public final class FiveItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Price items are nested bindings, one per included row.
     */
    @NonNull
    public final PriceBinding itemFive;

    @NonNull
    public final PriceBinding itemFour;

    @NonNull
    public final PriceBinding itemOne;

    @NonNull
    public final PriceBinding itemThree;

    @NonNull
    public final PriceBinding itemTwo;

    @NonNull
    public final TextView title;

    /**
     * The tips text and tips icon are accepted for argument order only and not stored.
     */
    public FiveItemBinding(@NonNull ConstraintLayout rootView, @NonNull PriceBinding itemFive,
            @NonNull PriceBinding itemFour, @NonNull PriceBinding itemOne,
            @NonNull PriceBinding itemThree, @NonNull PriceBinding itemTwo,
            @NonNull TextView title, @NonNull TextView tips, @NonNull View tipsIcon) {
        this.rootView = rootView;
        this.itemFive = itemFive;
        this.itemFour = itemFour;
        this.itemOne = itemOne;
        this.itemThree = itemThree;
        this.itemTwo = itemTwo;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
