/*
 * Keeps per-tab state in three sparse arrays keyed by tab index, and calls the listener only when
 * that state would change or a call forces it. The layout relays the pager's callbacks to it.
 * While scrollState is not idle, onPageScrolled blends the two tabs around the offset and pushes
 * the rest fully out; at rest it settles every tab on currentIndex. With totalCount 0 the loops
 * skip every tab.
 */
package app.logging

import android.util.SparseArray
import android.util.SparseBooleanArray
import androidx.viewpager.widget.ViewPager
import evdador.TabPositionListener

/**
 * Turns the pager's scroll callbacks into per-tab enter, leave, selected and unselected events
 * for the tab layout, so each tab can blend its look while the page is dragged.
 */
class TabScrollHelper(private val listener: TabPositionListener) {

    /**
     * Tabs already told they are unselected; the loops skip these, so each is told once until it
     * is selected again.
     */
    private val unselectedItems = SparseBooleanArray()

    // Tabs already told they are selected; telling them again would restyle them on every layout.
    private val selectedItems = SparseBooleanArray()

    // How far each tab has left the selected state, 0 (fully selected) to 1 (fully left).
    private val leavePercents = SparseArray<Float>()

    /**
     * Setting the count forgets the state of every tab, as the tabs are rebuilt.
     */
    var totalCount = 0
        set(value) {
            field = value
            unselectedItems.clear()
            selectedItems.clear()
            leavePercents.clear()
        }

    var currentIndex = 0

    /**
     * The index before the latest onPageSelected; dispatchOnLeave always lets that tab through.
     */
    private var lastIndex = 0

    /**
     * Position plus offset from the previous onPageScrolled, compared with the new sum to get the
     * direction.
     */
    private var lastPositionOffsetSum = 0f

    var scrollState = ViewPager.SCROLL_STATE_IDLE
        private set

    /**
     * When true, the tabs passed over during a jump of several pages also get enter and leave
     * events; otherwise only the tabs next to the current one do.
     */
    var skimOver = false

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val currentPositionOffsetSum = position + positionOffset
        val leftToRight = lastPositionOffsetSum <= currentPositionOffsetSum
        if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
            if (currentPositionOffsetSum == lastPositionOffsetSum) {
                return
            }
            var nextPosition = position + 1
            var normalDispatch = true
            // An offset of exactly 0 while moving right means the page has arrived at position,
            // so the tab it came from is the one before.
            if (positionOffset == 0f && leftToRight) {
                // Arriving at tab 3 from a sum of 2.9 gives position 3 and offset 0, so tab 2
                // leaves by 1 and tab 3 enters by 1.
                nextPosition = position - 1
                normalDispatch = false
            }
            for (i in 0 until totalCount) {
                if (i == position || i == nextPosition) {
                    continue
                }
                // Any other tab is forced fully out unless it already sits at 1; a tab never
                // recorded counts as 0 and so is sent 1.
                if (leavePercents.get(i, 0f) != 1f) {
                    dispatchOnLeave(i, 1f, leftToRight, true)
                }
            }
            if (normalDispatch) {
                if (leftToRight) {
                    // Dragging from tab 2 towards 3 at offset 0.3: tab 2 leaves by 0.3 and tab 3
                    // enters by 0.3.
                    dispatchOnLeave(position, positionOffset, true, false)
                    dispatchOnEnter(nextPosition, positionOffset, true, false)
                } else {
                    // Moving back at position 2 with offset 0.7: tab 3 leaves by 0.3 and tab 2
                    // enters by 0.3.
                    dispatchOnLeave(nextPosition, 1f - positionOffset, false, false)
                    dispatchOnEnter(position, 1f - positionOffset, false, false)
                }
            } else {
                dispatchOnLeave(nextPosition, 1f - positionOffset, true, false)
                dispatchOnEnter(position, 1f - positionOffset, true, false)
            }
        } else {
            // At rest every tab but the current one is made fully unselected, which also repairs
            // any tab left half blended by a skipped callback.
            for (i in 0 until totalCount) {
                if (i == currentIndex) {
                    continue
                }
                if (!unselectedItems.get(i)) {
                    dispatchOnUnselected(i)
                }
                if (leavePercents.get(i, 0f) != 1f) {
                    dispatchOnLeave(i, 1f, false, true)
                }
            }
            // The current tab is forced fully in and then selected, which dispatchOnSelected skips
            // if it already is.
            dispatchOnEnter(currentIndex, 1f, false, true)
            dispatchOnSelected(currentIndex)
        }
        lastPositionOffsetSum = currentPositionOffsetSum
    }

    fun onPageSelected(position: Int) {
        lastIndex = currentIndex
        currentIndex = position
        dispatchOnSelected(currentIndex)
        for (i in 0 until totalCount) {
            if (i == currentIndex) {
                continue
            }
            if (!unselectedItems.get(i)) {
                dispatchOnUnselected(i)
            }
        }
    }

    fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    private fun dispatchOnEnter(index: Int, enterPercent: Float, leftToRight: Boolean, force: Boolean) {
        // Outside a drag, and without skimOver or force, only the current tab receives enter
        // events, so tabs a settle passes over get none.
        if (skimOver || index == currentIndex || scrollState == ViewPager.SCROLL_STATE_DRAGGING || force) {
            listener.onEnter(index, totalCount, enterPercent, leftToRight)
            // The complement is stored, so entering by 0.3 records a leave of 0.7.
            leavePercents.put(index, 1f - enterPercent)
        }
    }

    private fun dispatchOnLeave(index: Int, leavePercent: Float, leftToRight: Boolean, force: Boolean) {
        // A neighbour of the current tab gets leave events until it has fully left, even outside a
        // drag.
        val neighbourNotLeft = (index == currentIndex - 1 || index == currentIndex + 1) &&
            leavePercents.get(index, 0f) != 1f
        if (skimOver || index == lastIndex || scrollState == ViewPager.SCROLL_STATE_DRAGGING ||
            neighbourNotLeft || force
        ) {
            listener.onLeave(index, totalCount, leavePercent, leftToRight)
            leavePercents.put(index, leavePercent)
        }
    }

    private fun dispatchOnSelected(index: Int) {
        // Returning early means the at-rest branch, which runs on every idle scroll, selects a tab
        // only once.
        if (selectedItems.get(index)) return
        listener.onSelected(index, totalCount)
        selectedItems.put(index, true)
        unselectedItems.put(index, false)
    }

    private fun dispatchOnUnselected(index: Int) {
        listener.onUnselected(index, totalCount)
        selectedItems.put(index, false)
        unselectedItems.put(index, true)
    }
}
