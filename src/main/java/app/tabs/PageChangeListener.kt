/*
 * Common page-change callbacks, so tab code can follow either ViewPager or ViewPager2.
 */
package app.tabs

/**
 * 解耦ViewPager和ViewPager2事件监听
 */
interface PageChangeListener {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)
}
