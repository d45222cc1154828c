/*
 * Binds a tabbed layout whose LinearLayout root holds a tab icon, a tab item, a tab title and a
 * ViewPager2. The one-argument inflate delegates with no parent. The three-argument inflate
 * inflates, optionally attaches and calls bind, which finds the four children in order and throws
 * a NullPointerException naming the first absent one. Only the tab item and the pager are kept
 * beside the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.binance.custody.launcher.view.ZenveFenTabItem;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class SpotTabsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ZenveFenTabItem tabItem;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * tabIcon and tabTitle are checked by bind but not stored.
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

    @NonNull
    public static SpotTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpotTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root; attaching is done below,
        // so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.spot_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpotTabsBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.tab_icon;
            ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
            if (tabIcon == null) {
                break missingId;
            }
            id = R.id.tab_item;
            // The lookup is generic, so a view under tab_item of another class fails with
            // ClassCastException at this assignment.
            ZenveFenTabItem tabItem = ViewBindings.findChildViewById(rootView, id);
            if (tabItem == null) {
                break missingId;
            }
            id = R.id.tab_title;
            TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tabTitle == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root, unlike the ConstraintLayout roots the other
            // bindings here expect.
            return new SpotTabsBinding((LinearLayout) rootView, tabIcon, tabItem, tabTitle, viewPager);
        }
        // For example, if tab_icon and tab_item are found but tab_title is not, id is
        // R.id.tab_title and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
