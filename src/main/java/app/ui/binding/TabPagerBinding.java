package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.binance.android.uikit.tabs.BNCTabLayout;

/**
 * Pairs a tab layout with a ViewPager2 and an image.
 */
public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCTabLayout tabLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * imageLayout, the image's RelativeLayout, is required but not kept as a field.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull BNCTabLayout tabLayout,
      @NonNull ImageView image, @NonNull RelativeLayout imageLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.image = image;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
