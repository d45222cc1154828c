package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

/**
 * Binds three included rows, a button and a loading image.
 */
public final class ThreeItemButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BNCButton button;

    /**
     * Included rows are nested bindings, each with its own root view.
     */
    @NonNull
    public final ThreeTextRowBinding itemOne;

    @NonNull
    public final ThreeTextRowBinding itemThree;

    @NonNull
    public final ThreeTextRowBinding itemTwo;

    @NonNull
    public final ImageView loading;

    public ThreeItemButtonBinding(@NonNull LinearLayout rootView, @NonNull BNCButton button,
            @NonNull ThreeTextRowBinding itemOne, @NonNull ThreeTextRowBinding itemThree,
            @NonNull ThreeTextRowBinding itemTwo, @NonNull ImageView loading) {
        this.rootView = rootView;
        this.button = button;
        this.itemOne = itemOne;
        this.itemThree = itemThree;
        this.itemTwo = itemTwo;
        this.loading = loading;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
