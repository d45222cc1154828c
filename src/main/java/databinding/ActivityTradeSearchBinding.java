/*
 * Binds the twelve views of the activity_trade_search layout to typed fields. inflate builds the
 * layout and passes its root to bind. bind looks up the back button and search bar, the tab bar,
 * the sort row and its four labels, the refresh layout and pager, then the list and its empty
 * text, in that order. It returns a binding only when every view is found, and otherwise throws an
 * exception that names the first missing id. The constructor is private, so every binding comes
 * from bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.binance.android.uikit.search.BNCSearchBar;
import com.binance.custody.trade.R;
import com.veldetix.base.widget.BNCTabBar;
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

/**
 * Pair search: the back button and search bar, the quote-asset tab bar, the four sort labels, the
 * pager of pair lists under a pull-to-refresh layout, and the search results list with its empty text.
 */
public final class ActivityTradeSearchBinding implements ViewBinding {
    /**
     * Private; callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final BNCSearchBar searchBar;
    @NonNull
    public final BNCTabBar tabBar;
    @NonNull
    public final LinearLayout sortLayout;
    @NonNull
    public final TextView tvSortName;
    @NonNull
    public final TextView tvSortVolume;
    @NonNull
    public final TextView tvSortPrice;
    @NonNull
    public final TextView tvSortChg;
    @NonNull
    public final BNCRefreshLayout bncRefresh;
    @NonNull
    public final ViewPager2 sViewpager;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvEmpty;

    /**
     * Private, so bind is the only way to make an instance, and all twelve fields always hold
     * views found under rootView.
     */
    private ActivityTradeSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
            @NonNull BNCSearchBar searchBar, @NonNull BNCTabBar tabBar, @NonNull LinearLayout sortLayout,
            @NonNull TextView tvSortName, @NonNull TextView tvSortVolume, @NonNull TextView tvSortPrice,
            @NonNull TextView tvSortChg, @NonNull BNCRefreshLayout bncRefresh, @NonNull ViewPager2 sViewpager,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.searchBar = searchBar;
        this.tabBar = tabBar;
        this.sortLayout = sortLayout;
        this.tvSortName = tvSortName;
        this.tvSortVolume = tvSortVolume;
        this.tvSortPrice = tvSortPrice;
        this.tvSortChg = tvSortChg;
        this.bncRefresh = bncRefresh;
        this.sViewpager = sViewpager;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTradeSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root gets no container layout params and
        // stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTradeSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; attaching happens through addView only when asked, and
        // then parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_trade_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTradeSearchBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Each lookup that returns null breaks to the throw below, so every view after it is
        // skipped. If both tv_sort_price and tv_empty are missing, only tv_sort_price is reported.
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.search_bar;
            BNCSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            id = R.id.tab_bar;
            BNCTabBar tabBar = ViewBindings.findChildViewById(rootView, id);
            if (tabBar == null) {
                break missingId;
            }
            // The sort row and its four labels are each required ids, so a layout that drops one
            // label fails to bind here rather than leaving a field null.
            id = R.id.sort_layout;
            LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
            if (sortLayout == null) {
                break missingId;
            }
            id = R.id.tv_sort_name;
            TextView tvSortName = ViewBindings.findChildViewById(rootView, id);
            if (tvSortName == null) {
                break missingId;
            }
            id = R.id.tv_sort_volume;
            TextView tvSortVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvSortVolume == null) {
                break missingId;
            }
            id = R.id.tv_sort_price;
            TextView tvSortPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvSortPrice == null) {
                break missingId;
            }
            id = R.id.tv_sort_chg;
            TextView tvSortChg = ViewBindings.findChildViewById(rootView, id);
            if (tvSortChg == null) {
                break missingId;
            }
            // The refresh layout and the pager are separate required lookups; this class does not
            // check whether the pager sits inside the refresh layout.
            id = R.id.bnc_refresh;
            BNCRefreshLayout bncRefresh = ViewBindings.findChildViewById(rootView, id);
            if (bncRefresh == null) {
                break missingId;
            }
            id = R.id.s_viewpager;
            ViewPager2 sViewpager = ViewBindings.findChildViewById(rootView, id);
            if (sViewpager == null) {
                break missingId;
            }
            // The results list and its empty text come last, so they are named only when every
            // view before them has been found.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }
            // Throws a ClassCastException if the root of the layout is not a LinearLayout, even
            // after all twelve lookups have succeeded.
            return new ActivityTradeSearchBinding((LinearLayout) rootView, backButton, searchBar, tabBar, sortLayout,
                    tvSortName, tvSortVolume, tvSortPrice, tvSortChg, bncRefresh, sViewpager, recyclerView, tvEmpty);
        }
        // Reached only by a break, with id still set to the failed lookup. getResourceName turns
        // that number into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
