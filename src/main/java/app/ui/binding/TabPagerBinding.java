/*
 * Binds a ConstraintLayout root holding a tab layout, an image inside a RelativeLayout, and a
 * ViewPager2. Both inflate variants end in bind, which checks four children in order and throws
 * naming the first one missing. image_layout is required but not stored. Nothing here links the
 * tabs to the pager, so callers connect them after binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.binance.android.uikit.tabs.BNCTabLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCTabLayout tabLayout;

  @NonNull
  public final ImageView image;

  /**
   * viewPager must be a ViewPager2. A view of another class under view_pager throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ViewPager2 viewPager;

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

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only, and addView attaches when asked, so a null parent is
        // allowed only with false.
        View root = inflater.inflate(R.layout.tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // Order is tab_layout, image, image_layout, view_pager. A missing tab_layout is
            // reported even when later children are also absent.
            id = R.id.tab_layout;
            BNCTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.image_layout;
            // image_layout must be a RelativeLayout. It is checked for presence and type but not
            // kept.
            RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this throws ClassCastException.
            return new TabPagerBinding((ConstraintLayout) rootView, tabLayout, image, imageLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
