/*
 * Wraps the coin_end layout by holding only its root view, so bind just checks for null and casts,
 * with no child lookups.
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
 * Views of coin_end: the trailing row after the coins in search mode; it has only its root.
 */
public final class CoinEndBinding implements ViewBinding {
    /**
     * Private, so code outside this class can reach the root only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    private CoinEndBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * No one-argument overload exists, so callers always choose a parent and an attach flag; a
     * null parent with a true flag fails at addView.
     */
    @NonNull
    public static CoinEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.coin_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoinEndBinding bind(@NonNull View rootView) {
        // Guards against a null root despite the NonNull annotation, throwing NullPointerException
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new CoinEndBinding((FrameLayout) rootView);
    }
}
