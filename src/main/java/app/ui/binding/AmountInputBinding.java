/*
 * Gives typed access to the views of the amount_input layout, whose root is a ConstraintLayout.
 * Either inflate overload creates the view tree and hands its root to bind. bind looks up ten
 * child views by id in a fixed order and wraps three of them, panel, header and w_coin_drop_down,
 * in their own binding classes. The first id that cannot be found ends the lookup and is named in
 * a NullPointerException, so a partly filled binding is never returned. All fields are final and
 * set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import app.ui.common.IncludedPanelBinding;

import com.veldetix.base.widget.input.KitInputAmount;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class AmountInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final KitInputAmount amountInput;

    @NonNull
    public final View divider;

    /**
     * Binding for the included header, built by ImageThreeTextBinding.bind on the header view, so
     * its inner views are searched inside that view rather than across the whole rootView.
     */
    @NonNull
    public final ImageThreeTextBinding header;

    @NonNull
    public final TextView hint;

    @NonNull
    public final TextView label;

    @NonNull
    public final IncludedPanelBinding panel;

    @NonNull
    public final CoinDropDownBinding wCoinDropDown;

    /**
     * Arguments follow bind's lookup order; the three include arguments are binding objects
     * already bound to their own roots, not raw views.
     */
    public AmountInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull IncludedPanelBinding panel, @NonNull KitInputAmount amountInput,
            @NonNull Guideline divLine, @NonNull TextView esMinQty, @NonNull TextView label,
            @NonNull TextView esDay, @NonNull TextView hint, @NonNull View divider,
            @NonNull ImageThreeTextBinding header, @NonNull CoinDropDownBinding wCoinDropDown) {
        this.rootView = rootView;
        this.panel = panel;
        this.amountInput = amountInput;
        this.label = label;
        this.hint = hint;
        this.divider = divider;
        this.header = header;
        this.wCoinDropDown = wCoinDropDown;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AmountInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AmountInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches in the next step instead; parent is still passed so
        // LayoutParams for it are built from the layout root's attributes.
        View root = inflater.inflate(R.layout.amount_input, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the attach, so a missing view throws when the root is already
        // inside parent.
        return bind(root);
    }

    @NonNull
    public static AmountInputBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Any break skips the return and reaches the throw below; lookup order decides which id is
        // named, e.g. with both panel and hint absent only panel is reported.
        missingId: {
            id = R.id.panel;
            View panelView = ViewBindings.findChildViewById(rootView, id);
            if (panelView == null) {
                break missingId;
            }
            // The panel view found here becomes the root of its own binding; lookups for its inner
            // views happen in IncludedPanelBinding.bind.
            IncludedPanelBinding panel = IncludedPanelBinding.bind(panelView);
            id = R.id.amount_input;
            KitInputAmount amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }
            id = R.id.div_line;
            Guideline divLine = ViewBindings.findChildViewById(rootView, id);
            if (divLine == null) {
                break missingId;
            }
            id = R.id.es_min_qty;
            TextView esMinQty = ViewBindings.findChildViewById(rootView, id);
            if (esMinQty == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.es_day;
            TextView esDay = ViewBindings.findChildViewById(rootView, id);
            if (esDay == null) {
                break missingId;
            }
            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // If a view inside the header is absent, ImageThreeTextBinding.bind throws its own
            // NullPointerException naming that inner id, and it passes straight out of this method
            // before w_coin_drop_down is checked.
            ImageThreeTextBinding header = ImageThreeTextBinding.bind(headerView);
            id = R.id.w_coin_drop_down;
            View wCoinDropDownView = ViewBindings.findChildViewById(rootView, id);
            if (wCoinDropDownView == null) {
                break missingId;
            }
            CoinDropDownBinding wCoinDropDown = CoinDropDownBinding.bind(wCoinDropDownView);
            return new AmountInputBinding((ConstraintLayout) rootView, panel, amountInput, divLine, esMinQty, label, esDay, hint, divider, header, wCoinDropDown);
        }
        // getResourceName turns the int id into a package:type/entry string, ending in
        // id/w_coin_drop_down when the last lookup is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
