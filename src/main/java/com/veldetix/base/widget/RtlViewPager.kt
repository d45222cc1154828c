/*
 * Keeps two coordinate systems apart: callers, adapters and listeners use logical positions, while
 * the ViewPager base class only sees screen positions. Every crossing goes through reverse, which
 * mirrors a position when rtl is set and there is at least one page. ReversingAdapter translates
 * what the base class asks the real adapter, and ReversingOnPageChangeListener translates what it
 * reports back.
 */
package com.veldetix.base.widget

import android.content.Context
import android.database.DataSetObserver
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that, in a right-to-left layout, shows the first page on the right and swipes the
 * other way, while callers keep using the adapter's own positions. Positions are flipped on the
 * way in and out: the adapter is wrapped, and so are the current item and the page listeners.
 */
open class RtlViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    // Follows the resolved layout direction, which is known only once the view is attached.
    private var rtl = false

    /**
     * Maps each caller's listener to the wrapper registered with the base class, so
     * removeOnPageChangeListener can find and remove the wrapper.
     */
    private val wrappedListeners = HashMap<OnPageChangeListener, ReversingOnPageChangeListener>()

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        val nowRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (nowRtl != rtl) {
            // The page the caller sees stays the same; only its place on screen changes.
            val item = currentItem
            rtl = nowRtl
            // Notifying makes the base class re-ask getItemPosition under the new mapping; the
            // logical item read above is then set again, so with 4 pages and item 1 the screen
            // page moves from 1 to 2.
            super.getAdapter()?.notifyDataSetChanged()
            setCurrentItem(item, false)
        }
    }

    /**
     * The old wrapper stops observing its adapter first, so a replaced adapter's changes no longer
     * refresh this pager; a null adapter is passed on unwrapped.
     */
    override fun setAdapter(adapter: PagerAdapter?) {
        (super.getAdapter() as? ReversingAdapter)?.detach()
        super.setAdapter(adapter?.let { ReversingAdapter(it) })
    }

    override fun getAdapter(): PagerAdapter? {
        val adapter = super.getAdapter()
        // Hands back the caller's own adapter rather than the wrapper; anything not wrapped is
        // returned as it is.
        return (adapter as? ReversingAdapter)?.delegate ?: adapter
    }

    /**
     * With rtl and 5 pages, screen page 0 reads as logical item 4.
     */
    override fun getCurrentItem(): Int = reverse(super.getCurrentItem())

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(reverse(item))
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(reverse(item), smoothScroll)
    }

    override fun addOnPageChangeListener(listener: OnPageChangeListener) {
        val wrapped = ReversingOnPageChangeListener(listener)
        wrappedListeners[listener] = wrapped
        super.addOnPageChangeListener(wrapped)
    }

    override fun removeOnPageChangeListener(listener: OnPageChangeListener) {
        wrappedListeners.remove(listener)?.let { super.removeOnPageChangeListener(it) }
    }

    override fun clearOnPageChangeListeners() {
        super.clearOnPageChangeListeners()
        wrappedListeners.clear()
    }

    /**
     * Counts the wrapper's pages, which equal the real adapter's; 0 with no adapter, and then
     * reverse leaves every position unchanged.
     */
    private fun pageCount(): Int = super.getAdapter()?.count ?: 0

    // The flip is its own inverse, so it maps both ways between caller and screen positions.
    private fun reverse(position: Int): Int =
        if (rtl && pageCount() > 0) pageCount() - 1 - position else position

    private inner class ReversingAdapter(val delegate: PagerAdapter) : PagerAdapter() {

        /**
         * Relays the real adapter's change notices to the wrapper's own observers, among them the
         * base class, so notifyDataSetChanged on the caller's adapter still refreshes the pager.
         */
        private val observer = object : DataSetObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
            }

            override fun onInvalidated() {
                notifyDataSetChanged()
            }
        }

        init {
            delegate.registerDataSetObserver(observer)
        }

        fun detach() {
            delegate.unregisterDataSetObserver(observer)
        }

        override fun getCount(): Int = delegate.count

        override fun isViewFromObject(view: View, obj: Any): Boolean = delegate.isViewFromObject(view, obj)

        override fun startUpdate(container: ViewGroup) = delegate.startUpdate(container)

        /**
         * The base class asks for screen positions; the real adapter builds the page for the
         * mirrored logical one.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            delegate.instantiateItem(container, reverse(position))

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
            delegate.destroyItem(container, reverse(position), obj)

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) =
            delegate.setPrimaryItem(container, reverse(position), obj)

        override fun finishUpdate(container: ViewGroup) = delegate.finishUpdate(container)

        /**
         * Under rtl with 5 pages, a logical position 0 comes back as screen position 4.
         */
        override fun getItemPosition(obj: Any): Int {
            val position = delegate.getItemPosition(obj)
            // POSITION_UNCHANGED and POSITION_NONE are negative and pass through as they are.
            return if (position >= 0) reverse(position) else position
        }

        override fun getPageTitle(position: Int): CharSequence? = delegate.getPageTitle(reverse(position))

        override fun getPageWidth(position: Int): Float = delegate.getPageWidth(reverse(position))

        override fun saveState(): Parcelable? = delegate.saveState()

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) = delegate.restoreState(state, loader)
    }

    private inner class ReversingOnPageChangeListener(private val listener: OnPageChangeListener) :
        OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (!rtl) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels)
                return
            }
            if (positionOffset == 0f) {
                // At rest there is no fraction to flip, only the page.
                listener.onPageScrolled(reverse(position), 0f, 0)
            } else {
                // Being a fraction f from screen page p towards p + 1 is being 1 - f from the
                // caller's page count - 2 - p towards the next one.
                val pagePixels = positionOffsetPixels / positionOffset
                // With 5 pages, screen page 1, offset 0.25 and 270 pixels: the page is 1080 pixels
                // wide, and the caller hears position 2, offset 0.75 and 810 pixels.
                listener.onPageScrolled(
                    reverse(position) - 1, 1f - positionOffset, (pagePixels - positionOffsetPixels).toInt()
                )
            }
        }

        override fun onPageSelected(position: Int) {
            // With 5 pages, screen page 4 is reported as logical page 0.
            listener.onPageSelected(reverse(position))
        }

        override fun onPageScrollStateChanged(state: Int) {
            listener.onPageScrollStateChanged(state)
        }
    }
}
