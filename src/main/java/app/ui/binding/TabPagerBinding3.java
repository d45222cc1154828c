/*
 * Binds a ConstraintLayout-rooted layout with two buttons, a nested toolbar bound through
 * ImageTitleBinding, a tab layout and a ViewPager2. The inflate overloads create the tree and
 * delegate to bind. bind requires five children by id in a fixed order and throws a
 * NullPointerException naming the first one missing. The toolbar is bound as soon as its view is
 * found, so its own checks run before the tab layout and pager are looked up.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.binance.android.uikit.button.BNCButton;
import com.veldetix.base.widget.tablayout.XTabLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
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
    public final ViewPager2 viewPager;

    /**
     * btnReject becomes firstButton and btnAccept becomes secondButton. The toolbar binding is
     * received here as an already bound ImageTitleBinding.
     */
    public TabPagerBinding3(@NonNull ConstraintLayout rootView, @NonNull BNCButton btnReject,
            @NonNull BNCButton btnAccept, @NonNull ImageTitleBinding toolbar,
            @NonNull XTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.firstButton = btnReject;
        this.secondButton = btnAccept;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so root is the layout's own view that bind casts. parent
        // only provides LayoutParams.
        View root = inflater.inflate(R.layout.tab_pager3, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding3 bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.btn_reject;
            BNCButton btnReject = ViewBindings.findChildViewById(rootView, id);
            if (btnReject == null) {
                break missingId;
            }
            id = R.id.btn_accept;
            BNCButton btnAccept = ViewBindings.findChildViewById(rootView, id);
            if (btnAccept == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // ImageTitleBinding.bind throws its own NullPointerException when the toolbar lacks
            // its image or text children. That message names the inner id rather than toolbar.
            ImageTitleBinding toolbar = ImageTitleBinding.bind(toolbarView);
            id = R.id.tab_layout;
            XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Two buttons are passed by position. Swapping them compiles but swaps firstButton and
            // secondButton.
            return new TabPagerBinding3((ConstraintLayout) rootView, btnReject, btnAccept, toolbar, tabLayout, viewPager);
        }
        // id holds the failed outer lookup. Failures inside the toolbar are reported by
        // ImageTitleBinding instead and never reach this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
