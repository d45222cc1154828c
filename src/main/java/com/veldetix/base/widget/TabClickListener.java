/*
 * Passes a tab click through BNCTabBar's fields in order, stopping at the first that ends it: the
 * clickEnable flag, the interrupting listener, then the plain listener, and finally whichever
 * pager is bound, moved to the tab's position.
 */
package com.veldetix.base.widget;

import android.view.View;

/**
 * Click on one tab of a BNCTabBar. It only moves the bound pager; the tab is marked selected when
 * the pager reports the new page, so without a pager a click selects nothing by itself.
 */
public class TabClickListener implements View.OnClickListener {

    private final BNCTabBar tabBar;
    private final BNCTabBar.Tab tab;
    private final BNCTabBar.TabView tabView;

    public TabClickListener(BNCTabBar tabBar, BNCTabBar.Tab tab, BNCTabBar.TabView tabView) {
        this.tabBar = tabBar;
        this.tab = tab;
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        // A disabled bar drops the click before any listener hears of it.
        if (!tabBar.clickEnable) {
            return;
        }
        // The interrupting listener can take the click over, for example to confirm first.
        if (tabBar.onInterruptedTabClickListener != null
                && tabBar.onInterruptedTabClickListener.onInterruptedTabClick(tab.position, tabView)) {
            return;
        }
        if (tabBar.onTabClickListener != null) {
            tabBar.onTabClickListener.onTabClick(tab.position, tabView);
        }
        // The scrollable pager is used when both pagers are set.
        if (tabBar.scrollableViewPager != null) {
            tabBar.scrollableViewPager.setCurrentItem(tab.position);
        } else if (tabBar.viewPager2 != null) {
            tabBar.viewPager2.setCurrentItem(tab.position);
        }
    }
}
