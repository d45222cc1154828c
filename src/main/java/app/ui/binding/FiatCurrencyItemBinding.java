/*
 * Gives typed access to the icon, selection mark and symbol of a fiat_currency_item row. inflate
 * builds the row and passes its root to bind, which looks up the three views in order and throws
 * naming the first absent one. bind also serves rows inflated elsewhere. There is no one-argument
 * inflate, so callers always pass a parent or null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of fiat_currency_item: a currency's icon and symbol, and the mark of the chosen one.
 */
public final class FiatCurrencyItemBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot, which returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final TextView tvSymbol;

    private FiatCurrencyItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull ImageView ivSelected, @NonNull TextView tvSymbol) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivSelected = ivSelected;
        this.tvSymbol = tvSymbol;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FiatCurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here even when attaching is asked for, so the inflater returns the row
        // itself; parent still supplies its layout params.
        View root = inflater.inflate(R.layout.fiat_currency_item, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FiatCurrencyItemBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast.
            return new FiatCurrencyItemBinding((LinearLayout) rootView, ivIcon, ivSelected, tvSymbol);
        }
        // With iv_selected absent, id is R.id.iv_selected, the message names it, and tv_symbol is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
