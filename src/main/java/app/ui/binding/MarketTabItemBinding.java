/*
 * Holds a LinearLayout root and the tab item view inside it. No lookup happens here, so the caller
 * passes each view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.binance.custody.launcher.view.FinanceMarketDetailTabItem;

public final class MarketTabItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FinanceMarketDetailTabItem tabItem;

    /**
     * chartFrame is taken but not kept, so no field reaches it.
     */
    public MarketTabItemBinding(@NonNull LinearLayout rootLayout,
                                @NonNull FinanceMarketDetailTabItem tabItem,
                                @NonNull FrameLayout chartFrame) {
        this.rootLayout = rootLayout;
        this.tabItem = tabItem;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
