package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.binance.custody.launcher.view.ZenveFenTabItem;

/**
 * Binds a trading tab item with an icon in a linear layout.
 */
public final class TradingTabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ZenveFenTabItem tabItem;

    /**
     * The frame layout holding the tab is accepted but not stored.
     */
    public TradingTabBinding(@NonNull LinearLayout rootView,
            @NonNull ZenveFenTabItem tabItem, @NonNull FrameLayout tabLayout,
            @NonNull ImageView icon) {
        this.rootView = rootView;
        this.tabItem = tabItem;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
