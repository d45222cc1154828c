/*
 * Wraps the coin_empty layout, whose root is the only view it exposes, so bind needs no child
 * lookups and can fail only on a null or wrongly typed root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * Views of coin_empty: the row shown when a search finds no coin; it has only its root.
 */
public final class CoinEmptyBinding implements ViewBinding {
    /**
     * Private, unlike the public fields of the other bindings, so getRoot is the only way to reach
     * it.
     */
    @NonNull
    private final FrameLayout rootView;

    private CoinEmptyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate here, so callers must always pass a parent and a flag; a true flag
     * with a null parent throws at addView.
     */
    @NonNull
    public static CoinEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.coin_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinEmptyBinding bind(@NonNull View rootView) {
        // The NonNull annotation does not stop a null at run time, so a null root fails here with
        // the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the root to be a FrameLayout; any other type throws
        // ClassCastException.
        return new CoinEmptyBinding((FrameLayout) rootView);
    }
}
