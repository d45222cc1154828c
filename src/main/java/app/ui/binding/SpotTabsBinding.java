package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.binance.custody.launcher.view.ZenveFenTabItem;

/**
 * Keeps only the root, the tab item and the pager, though the constructor receives five views.
 */
public final class SpotTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ZenveFenTabItem tabItem;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * tabIcon and tabTitle are accepted and dropped; argument order must still match this
     * signature, since neighbouring parameters share types.
     */
    public SpotTabsBinding(
            @NonNull LinearLayout linearLayout,
            @NonNull ImageView tabIcon,
            @NonNull ZenveFenTabItem tabItem,
            @NonNull TextView tabTitle,
            @NonNull ViewPager2 viewPager) {
        this.rootView = linearLayout;
        this.tabItem = tabItem;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
