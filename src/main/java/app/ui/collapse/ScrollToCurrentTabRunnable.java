/*
 * Keeps a tab bar and one tab so the scroll can run later, once both have been measured. Queued
 * after layout, for example with post, it reads the tab's right edge and the bar's width and
 * padding, then scrolls the bar smoothly.
 */
package app.ui.collapse;

import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Scrolls a tab bar so the selected tab is fully in view at the right edge; used for the last tab,
 * which has no tab after it to show.
 */
public class ScrollToCurrentTabRunnable implements Runnable {

    private final HorizontalScrollView tabBar;
    private final View currentTab;

    public ScrollToCurrentTabRunnable(HorizontalScrollView tabBar, View currentTab) {
        this.tabBar = tabBar;
        this.currentTab = currentTab;
    }

    @Override
    public void run() {
        // The tab's bounds are relative to the bar's only child, which starts after the bar's
        // left padding; a negative x is clamped to 0 by the scroll view.
        int x = currentTab.getRight() + tabBar.getPaddingLeft() + tabBar.getPaddingRight() - tabBar.getWidth();
        // Example: with the tab's right edge at 900, padding 16 on each side and a bar width of
        // 720, x is 900 + 16 + 16 - 720 = 212.
        tabBar.smoothScrollTo(x, 0);
    }
}
