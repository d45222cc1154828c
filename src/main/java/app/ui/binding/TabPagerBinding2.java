/*
 * Binds the tab_pager2 layout, a ConstraintLayout root holding a tab layout, an icon and a
 * ViewPager2. inflate builds the tree and passes it to bind. bind finds the three children in
 * order and throws a NullPointerException naming the first absent one. Nothing here links the tabs
 * to the pager; the binding only exposes the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.binance.android.uikit.tabs.BNCTabLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BNCTabLayout tabLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ViewPager2 viewPager;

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

    @NonNull
    public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
        // In this parentless form, the root's XML layout params are dropped until a container adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so LayoutInflater returns this layout's root for bind;
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.tab_pager2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding2 bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // tab_layout is checked first, so it is named whenever it is missing, even if the
            // other two are absent as well.
            id = R.id.tab_layout;
            BNCTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            // view_pager is checked last. With the tabs and icon present, its absence gives a
            // message ending in id/view_pager.
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The root cast needs a ConstraintLayout at the top of the layout; otherwise it throws
            // ClassCastException.
            return new TabPagerBinding2((ConstraintLayout) rootView, tabLayout, iconImage, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
