package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.binance.android.uikit.button.BNCButton;
import com.veldetix.base.widget.tablayout.XTabLayout;

/**
 * The toolbar binding is accepted but not stored; firstButton and secondButton take btnReject and
 * btnAccept in that order.
 */
public final class TabPagerBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BNCButton firstButton;

    @NonNull
    public final BNCButton secondButton;

    @NonNull
    public final XTabLayout tabLayout;

    @NonNull
    public final ViewPager2 pager;

    public TabPagerBinding3(@NonNull ConstraintLayout rootView, @NonNull BNCButton btnReject,
            @NonNull BNCButton btnAccept, @NonNull ImageTitleBinding toolbar,
            @NonNull XTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.firstButton = btnReject;
        this.secondButton = btnAccept;
        this.tabLayout = tabLayout;
        this.pager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
