/*
 * Holds a ConstraintLayout root and a RecyclerView, built from views the caller passes in; nothing
 * is inflated or looked up here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The footer layout, the guideline and the three footer texts are accepted but not stored, so
     * only the root and the list are reachable through this binding.
     */
    public RecyclerBinding2(@NonNull ConstraintLayout rootLayout,
                            @NonNull RecyclerView recyclerView,
                            @NonNull ConstraintLayout footerMoreLayout,
                            @NonNull Guideline footerGuideline,
                            @NonNull TextView footerAmountText,
                            @NonNull TextView footerValueText,
                            @NonNull TextView footerLabelText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
