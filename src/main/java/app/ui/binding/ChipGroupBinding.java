package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;

/**
 * Binding with two chip groups and a summary row; the left layout, percentage and unit texts are
 * passed but not stored.
 */
public final class ChipGroupBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ChipGroup firstChipGroup;

    @NonNull
    public final ChipGroup secondChipGroup;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView amountText;

    /**
     * Only six of the nine arguments are kept; the dropped views stay in the hierarchy but cannot
     * be reached through this binding.
     */
    public ChipGroupBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull ChipGroup firstChipGroup,
                            @NonNull ChipGroup secondChipGroup,
                            @NonNull ImageView iconImage,
                            @NonNull LinearLayout leftLayout,
                            @NonNull TextView labelText,
                            @NonNull TextView percentageText,
                            @NonNull TextView amountText,
                            @NonNull TextView unitText) {
        this.rootLayout = rootLayout;
        this.firstChipGroup = firstChipGroup;
        this.secondChipGroup = secondChipGroup;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.amountText = amountText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
