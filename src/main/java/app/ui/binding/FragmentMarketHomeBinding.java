/*
 * Gives typed access to the views of the fragment_market_home layout, including a nested
 * SimpleTextBinding for the layout_no_network view. inflate builds the layout and passes the root
 * to bind. bind looks up the tabs, the four sort labels, the refresh layout, the pager and the
 * no-network view in that order. The no-network view is wrapped only after all seven views before
 * it were found, and its own bind may throw separately. The first absent view stops the lookups
 * and is named in the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

/**
 * Market home: quote-asset tabs, the four sort labels, the pager of pair lists under a
 * pull-to-refresh layout, and the included no-network view.
 */
public final class FragmentMarketHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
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
    public final ViewPager2 viewPager2;
    /**
     * A nested binding rather than a View, so the no-network layout's own views are reached
     * through it; it is built from the view found under layout_no_network.
     */
    @NonNull
    public final SimpleTextBinding layoutNoNetwork;

    /**
     * Public, so a binding can also be assembled from views found elsewhere; bind is the path that
     * checks each one.
     */
    public FragmentMarketHomeBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull TextView tvSortName, @NonNull TextView tvSortVolume, @NonNull TextView tvSortPrice,
            @NonNull TextView tvSortChg, @NonNull BNCRefreshLayout bncRefresh, @NonNull ViewPager2 viewPager2,
            @NonNull SimpleTextBinding layoutNoNetwork) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.tvSortName = tvSortName;
        this.tvSortVolume = tvSortVolume;
        this.tvSortPrice = tvSortPrice;
        this.tvSortChg = tvSortChg;
        this.bncRefresh = bncRefresh;
        this.viewPager2 = viewPager2;
        this.layoutNoNetwork = layoutNoNetwork;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarketHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater's return value as the new root; with true it would return
        // parent, and bind would run on the wrong view.
        View root = inflater.inflate(R.layout.fragment_market_home, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarketHomeBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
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
            id = R.id.bnc_refresh;
            BNCRefreshLayout bncRefresh = ViewBindings.findChildViewById(rootView, id);
            if (bncRefresh == null) {
                break missingId;
            }
            id = R.id.view_pager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }
            id = R.id.layout_no_network;
            // Found as a plain View and then wrapped by SimpleTextBinding.bind below, rather than
            // kept as a typed widget.
            View layoutNoNetworkView = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoNetworkView == null) {
                break missingId;
            }
            // Any failure inside SimpleTextBinding.bind comes from that class and is not routed
            // through the missingId message here.
            SimpleTextBinding layoutNoNetwork = SimpleTextBinding.bind(layoutNoNetworkView);
            // The root must be a LinearLayout for this cast.
            return new FragmentMarketHomeBinding((LinearLayout) rootView, tabLayout, tvSortName, tvSortVolume,
                    tvSortPrice, tvSortChg, bncRefresh, viewPager2, layoutNoNetwork);
        }
        // Example: with view_pager2 absent, six views were found, id holds R.id.view_pager2, and
        // layout_no_network is never looked up or bound.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
