/*
 * Binds tabs to either pager class, with one setupWithViewPager overload for each, and receives
 * their page events through the PageChangeListener callbacks.
 */
package app.tabs

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

interface ViewPagerBinder : PageChangeListener {
    fun notifyDataSetChanged()

    fun setupWithViewPager(viewPager: ViewPager)

    fun setupWithViewPager(viewPager: ViewPager2)

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    override fun onPageSelected(position: Int)

    override fun onPageScrollStateChanged(state: Int)
}
