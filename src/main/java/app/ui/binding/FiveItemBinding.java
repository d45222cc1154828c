/*
 * Binds the five_item layout: five included price rows, a title, a tips text and a tips_icon view
 * under a ConstraintLayout root. bind finds each include root, wraps it with PriceBinding.bind,
 * then checks the plain views; the first id not found is named in a NullPointerException. The
 * constructor stores the rows under role-named fields, and its mapping from include id to field is
 * what decides which row each field refers to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class FiveItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the row bound from the item_five include.
     */
    @NonNull
    public final PriceBinding itemAdmin;

    /**
     * Holds the row bound from the item_four include.
     */
    @NonNull
    public final PriceBinding itemApproval;

    /**
     * Holds the row bound from the item_one include.
     */
    @NonNull
    public final PriceBinding itemAuditor;

    /**
     * Holds the row bound from the item_three include.
     */
    @NonNull
    public final PriceBinding itemSpender;

    /**
     * Holds the row bound from the item_two include.
     */
    @NonNull
    public final PriceBinding itemTrader;

    @NonNull
    public final TextView title;

    /**
     * Parameter order matches bind's lookup order, five, four, one, three, two; all five share one
     * type, so swapped arguments compile and silently point fields at other rows.
     */
    public FiveItemBinding(@NonNull ConstraintLayout rootView, @NonNull PriceBinding itemFive,
            @NonNull PriceBinding itemFour, @NonNull PriceBinding itemOne,
            @NonNull PriceBinding itemThree, @NonNull PriceBinding itemTwo,
            @NonNull TextView title, @NonNull TextView tips, @NonNull View tipsIcon) {
        this.rootView = rootView;
        this.itemAdmin = itemFive;
        this.itemApproval = itemFour;
        this.itemAuditor = itemOne;
        this.itemSpender = itemThree;
        this.itemTrader = itemTwo;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FiveItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach; the returned root has no parent
        // yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with parent used only for LayoutParams; attaching happens in the
        // next step.
        View root = inflater.inflate(R.layout.five_item, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiveItemBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.item_five;
            View itemFiveView = ViewBindings.findChildViewById(rootView, id);
            if (itemFiveView == null) {
                break missingId;
            }
            PriceBinding itemFive = PriceBinding.bind(itemFiveView);
            id = R.id.item_four;
            View itemFourView = ViewBindings.findChildViewById(rootView, id);
            if (itemFourView == null) {
                break missingId;
            }
            PriceBinding itemFour = PriceBinding.bind(itemFourView);
            id = R.id.item_one;
            View itemOneView = ViewBindings.findChildViewById(rootView, id);
            if (itemOneView == null) {
                break missingId;
            }
            PriceBinding itemOne = PriceBinding.bind(itemOneView);
            id = R.id.item_three;
            View itemThreeView = ViewBindings.findChildViewById(rootView, id);
            if (itemThreeView == null) {
                break missingId;
            }
            PriceBinding itemThree = PriceBinding.bind(itemThreeView);
            id = R.id.item_two;
            View itemTwoView = ViewBindings.findChildViewById(rootView, id);
            if (itemTwoView == null) {
                break missingId;
            }
            PriceBinding itemTwo = PriceBinding.bind(itemTwoView);
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }
            id = R.id.tips_icon;
            View tipsIcon = ViewBindings.findChildViewById(rootView, id);
            if (tipsIcon == null) {
                break missingId;
            }
            return new FiveItemBinding((ConstraintLayout) rootView, itemFive, itemFour, itemOne, itemThree, itemTwo, title, tips, tipsIcon);
        }
        // For a tree missing only tips_icon, all five rows are already bound when this line names
        // tips_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
