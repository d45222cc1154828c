/*
 * Supplies the tab adapters that BNCTabLayout consumes. create gives a spread layout in the
 * caller's style, and segment gives an equal-weight layout that is always Fix. Each adapter builds
 * its describer once, returns that same describer on every read, and makes a ColorTransitionTab
 * from the matching TabItem.
 */
package app.tabs

import com.binance.android.uikit.tabs.BNCTabLayout
import com.binance.android.uikit.tabs.ColorTransitionTab

import android.content.Context

class DefaultTabAdapterFactory : TabAdapterFactory {
    override fun create(values: List<TabItem>, tabStyle: TabStyle, evalEnabled: Boolean): BNCTabLayout.TabAdapter {
        return SpreadTabAdapter(values, evalEnabled, tabStyle)
    }

    /**
     * No style parameter is taken here, so segmented tabs always use TabStyle.Fix.
     */
    override fun segment(values: List<TabItem>, evalEnabled: Boolean): BNCTabLayout.TabAdapter {
        return AvgWeightedTabAdapter(values, evalEnabled)
    }

    private class SpreadTabAdapter(private val values: List<TabItem>, private val evalEnabled: Boolean, tabStyle: TabStyle) : BNCTabLayout.TabAdapter() {
        private val spreadDescriber = TabLayoutDescriber.spreadLayoutDesc(tabStyle)
        /**
         * The size is read once, so later changes to the backing list do not reach count.
         */
        private val tabCount = values.size
        override val count: Int
            get() {
                return tabCount
            }

        /**
         * position must be in 0 until count, or values[position] throws.
         */
        override fun getTabView(context: Context, position: Int): TabView {
            return ColorTransitionTab(context, values[position], evalEnabled)
        }

        override val layoutDescriber: TabLayoutDescriber
            get() {
                return spreadDescriber
            }
    }

    private class AvgWeightedTabAdapter(private val values: List<TabItem>, private val evalEnabled: Boolean) : BNCTabLayout.TabAdapter() {
        /**
         * Chain style 3 with weight 1 for every tab, so tab widths do not follow text length.
         */
        private val layoutDescriber3 = TabLayoutDescriber.avgWeightedLayoutDesc(TabStyle.Fix)
        /**
         * Fixed at construction, as in the spread adapter.
         */
        private val tabCount = values.size
        override val count: Int
            get() {
                return tabCount
            }

        override fun getTabView(context: Context, position: Int): TabView {
            return ColorTransitionTab(context, values[position], evalEnabled)
        }

        override val layoutDescriber: TabLayoutDescriber
            get() {
                return layoutDescriber3
            }
    }
}
