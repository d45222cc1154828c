/*
 * Binds the trading_tab layout: a LinearLayout root with a ZenveFenTabItem, a FrameLayout
 * tab_layout and an icon. inflate creates the tree and calls bind, which checks tab_item,
 * tab_layout and icon in that order and returns a binding holding the tab item and icon, or throws
 * a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.binance.custody.launcher.view.ZenveFenTabItem;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class TradingTabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ZenveFenTabItem tabItem;

    /**
     * Argument order follows bind's lookup order, which differs from the field order; tabLayout
     * must be found for bind to succeed.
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

    @NonNull
    public static TradingTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradingTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with parent used only for LayoutParams; attaching happens in the
        // next step.
        View root = inflater.inflate(R.layout.trading_tab, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradingTabBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.tab_item;
            ZenveFenTabItem tabItem = ViewBindings.findChildViewById(rootView, id);
            if (tabItem == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            FrameLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            return new TradingTabBinding((LinearLayout) rootView, tabItem, tabLayout, icon);
        }
        // With tab_layout and icon both absent, id here is the tab_layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
