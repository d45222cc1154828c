/*
 * A TabStyle plus chain style, bias and spacing, with a per-tab weight that defaults to 1. The
 * factories fix the chain style: 0 spread, 1 spread inside, 2 packed with bias 0.5, and 3 equal
 * weight. scrollableLayoutDesc keeps the constructor defaults, which give chain style 1.
 */
package app.tabs

import android.content.Context

open class TabLayoutDescriber(val tabStyle: TabStyle, val chainStyle: Int = 1, val bias: Float = 0f, val spacing: Int = 0) {
    open fun getTabWeight(context: Context, position: Int): Float {
        return 1f
    }

    companion object Factory {

        /**
         * 平滑分散排列 icon icon + icon, text text + text
         */
        fun spreadLayoutDesc(tabStyle: TabStyle = TabStyle.Fix) = TabLayoutDescriber(tabStyle, 0)

        /**
         * 居中平滑分散排列 text || text
         */
        fun spreadInsideLayoutDesc(tabStyle: TabStyle = TabStyle.Fix) = TabLayoutDescriber(tabStyle, 1)

        /**
         * 居中紧凑排列 text text在同一中心
         */
        fun centerPackedLayoutDesc(tabStyle: TabStyle = TabStyle.Fix) = TabLayoutDescriber(tabStyle, 2, 0.5f)

        /**
         * 滚动 text __ text
         */
        fun scrollableLayoutDesc() = TabLayoutDescriber(TabStyle.Scrollable)

        /**
         * 平均权重(不受内容长度影响)
         */
        fun avgWeightedLayoutDesc(tabStyle: TabStyle = TabStyle.Fix): TabLayoutDescriber = AvgWeightedLayoutDescriber(tabStyle, tabStyle, 3)
        /**
         * The first argument, style, is unused; only tabStyle reaches the base class.
         */
        private class AvgWeightedLayoutDescriber(style: TabStyle, tabStyle: TabStyle, chainStyle: Int) : TabLayoutDescriber(tabStyle, chainStyle) {
            override fun getTabWeight(context: Context, position: Int) = 1f
        }
    }
}
