package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.binance.android.uikit.tabs.BNCTabLayout;

/**
 * Every constructor argument is stored; rootView is what getRoot returns.
 */
public final class TabLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BNCTabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * tabLayout, titleText and viewPager differ in type, so a mismatched argument order fails to
     * compile.
     */
    public TabLayoutBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull BNCTabLayout tabLayout,
            @NonNull TextView titleText,
            @NonNull ViewPager2 viewPager) {
        this.rootView = constraintLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
