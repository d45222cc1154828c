package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.binance.android.uikit.tabs.BNCTabLayout;

/**
 * Binding for a tab bar with a pager; the tab layout and the pager are both exposed so callers can
 * link them.
 */
public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BNCTabLayout tabLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Every view passed in is stored; none are dropped.
     */
    public TabPagerBinding2(@NonNull ConstraintLayout rootLayout,
                            @NonNull BNCTabLayout tabLayout,
                            @NonNull ImageView iconImage,
                            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.iconImage = iconImage;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
