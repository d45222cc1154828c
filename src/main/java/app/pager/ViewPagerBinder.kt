/*
 * Contract for a component that binds to either a ViewPager or a ViewPager2 and receives their
 * page-change events through the callback methods it inherits.
 */
package app.pager

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import evdador.PageChangeCallback

interface ViewPagerBinder: PageChangeCallback {
    /**
     * 绑定普通的 ViewPager
     */
    fun setupWithViewPager(viewPager: ViewPager)

    /**
     * 绑定 ViewPager2
     */
    fun setupWithViewPager(viewPager: ViewPager2)

    /**
     * 刷新适配器
     */
    fun notifyDataSetChanged()

    /**
     * Redeclared without bodies, so every implementer must supply all three callbacks.
     */
    override fun onPageScrollStateChanged(state: Int)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    override fun onPageSelected(position: Int)
}
