/*
 * Binds a layout of a tab strip, a title and a ViewPager2 under a ConstraintLayout root. inflate
 * builds the view tree, optionally attaches it and hands the root to bind. bind looks up the three
 * children in order and throws a NullPointerException naming the first absent one. Each looked-up
 * view is kept as a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.binance.android.uikit.tabs.BNCTabLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class TabLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BNCTabLayout tabLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ViewPager2 viewPager;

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

    @NonNull
    public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root; attaching is done below,
        // so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabLayoutBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.tab_layout;
            // Null here means no view below the root has this id.
            BNCTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast requires the root passed to bind to be a ConstraintLayout.
            return new TabLayoutBinding((ConstraintLayout) rootView, tabLayout, titleText, viewPager);
        }
        // For example, if tab_layout and title_text are present but view_pager is not, id is
        // R.id.view_pager and that entry is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
