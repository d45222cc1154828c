/*
 * Holds a tab bar and the tab after the selected one, so the scroll can run once layout has given
 * them sizes. Run later, for example through post, it moves the bar smoothly until the next tab's
 * right edge is in view.
 */
package app.ui.collapse;

import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Scrolls a tab bar so the tab after the selected one is fully in view at the right edge, which
 * shows the user there is more to pick.
 */
public class ScrollToNextTabRunnable implements Runnable {

    private final HorizontalScrollView tabBar;
    private final View nextTab;

    public ScrollToNextTabRunnable(HorizontalScrollView tabBar, View nextTab) {
        this.tabBar = tabBar;
        this.nextTab = nextTab;
    }

    @Override
    public void run() {
        // The tab's bounds are relative to the bar's only child, which starts after the bar's
        // left padding; a negative x is clamped to 0 by the scroll view.
        int x = nextTab.getRight() + tabBar.getPaddingLeft() + tabBar.getPaddingRight() - tabBar.getWidth();
        // Example: next tab's right edge at 1100, padding 24 on each side, bar width 1000: x is
        // 1100 + 48 - 1000 = 148, and the bar scrolls to 148.
        tabBar.smoothScrollTo(x, 0);
    }
}
