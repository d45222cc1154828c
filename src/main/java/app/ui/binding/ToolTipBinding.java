/*
 * Wraps a BNCToolTip as a binding root; getRoot returns it typed as BNCToolTip, so callers need no
 * cast.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.tooltip.BNCToolTip;

public final class ToolTipBinding implements ViewBinding {
    @NonNull
    public final BNCToolTip rootView;

    public ToolTipBinding(@NonNull BNCToolTip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public BNCToolTip getRoot() {
        return rootView;
    }
}
