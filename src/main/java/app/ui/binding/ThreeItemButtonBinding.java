/*
 * Binds an existing LinearLayout tree that holds a button, three included rows and a loading
 * image; it offers bind but no inflate. bind checks the ids in the order button, item_one,
 * item_three, item_two, loading and wraps each row's root with ThreeTextRowBinding.bind right
 * after finding it. A missing view at this level, or inside a row, ends in a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

import androidx.viewbinding.ViewBindings;
public final class ThreeItemButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BNCButton button;

    /**
     * Each row binding searches only within its own include root, so the three rows reuse the same
     * inner ids without clashing.
     */
    @NonNull
    public final ThreeTextRowBinding itemOne;

    @NonNull
    public final ThreeTextRowBinding itemThree;

    @NonNull
    public final ThreeTextRowBinding itemTwo;

    @NonNull
    public final ImageView loading;

    /**
     * itemThree comes before itemTwo here and in bind; all three rows share one type, so swapped
     * arguments compile.
     */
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

    @NonNull
    public static ThreeItemButtonBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.button;
            BNCButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.item_one;
            View itemOneView = ViewBindings.findChildViewById(rootView, id);
            if (itemOneView == null) {
                break missingId;
            }
            // A row missing one of its inner views throws from ThreeTextRowBinding.bind with that
            // inner id, before item_three is looked up.
            ThreeTextRowBinding itemOne = ThreeTextRowBinding.bind(itemOneView);
            id = R.id.item_three;
            View itemThreeView = ViewBindings.findChildViewById(rootView, id);
            if (itemThreeView == null) {
                break missingId;
            }
            ThreeTextRowBinding itemThree = ThreeTextRowBinding.bind(itemThreeView);
            id = R.id.item_two;
            View itemTwoView = ViewBindings.findChildViewById(rootView, id);
            if (itemTwoView == null) {
                break missingId;
            }
            ThreeTextRowBinding itemTwo = ThreeTextRowBinding.bind(itemTwoView);
            id = R.id.loading;
            ImageView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            return new ThreeItemButtonBinding((LinearLayout) rootView, button, itemOne, itemThree, itemTwo, loading);
        }
        // With only loading absent, the button and all three rows are already bound when this line
        // names loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
