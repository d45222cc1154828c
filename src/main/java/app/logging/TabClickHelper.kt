/*
 * Keeps at most one ValueAnimator, whose value is a fractional page position running from the old
 * index to the clicked one. Each tick is split into a position and an offset for onPageScrolled,
 * and the animation's end reports IDLE and drops the animator.
 */
package app.logging

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import evdador.PageChangeCallback

/**
 * Drives a tab layout that has no pager bound: a tab click is replayed to it as the scroll and
 * select callbacks a pager would send, animated when smooth is asked for.
 */
class TabClickHelper(private val target: PageChangeCallback) {

    // The index last passed to handlePageSelected; the layout sets it when it restores a position.
    var mLastSelectedIndex = 0

    private var scrollAnimator: ValueAnimator? = null

    private val duration = 150L

    private val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
        val positionOffsetSum = animation.animatedValue as Float
        var position = positionOffsetSum.toInt()
        var positionOffset = positionOffsetSum - position
        // Below zero toInt rounds toward zero, so the position is one less and the offset is
        // counted from it.
        if (positionOffsetSum < 0) {
            // For -0.3, toInt gives 0, so this makes position -1 with offset 0.7.
            position -= 1
            positionOffset += 1f
        }
        target.onPageScrolled(position, positionOffset, 0)
    }

    private val animatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            target.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE)
            scrollAnimator = null
        }
    }

    fun handlePageSelected(selectedIndex: Int, smooth: Boolean) {
        // Clicking the selected tab again sends no callback, smooth or not.
        if (mLastSelectedIndex == selectedIndex) {
            return
        }
        if (smooth) {
            // SETTLING goes out only when no animation is running, so quick clicks in a row give
            // one SETTLING and one IDLE.
            if (scrollAnimator?.isRunning != true) {
                target.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING)
            }
            target.onPageSelected(selectedIndex)
            // A click during a running animation starts from where that animation has got to.
            var currentPositionOffsetSum = mLastSelectedIndex.toFloat()
            scrollAnimator?.let {
                currentPositionOffsetSum = it.animatedValue as Float
                // Listeners are dropped before cancel so its end callback cannot report IDLE or
                // clear the animator that replaces this one.
                it.removeAllListeners()
                it.cancel()
            }
            // From index 1 to 3 the value runs from 1.0 to 3.0 over 150 ms; at 2.4 the target gets
            // position 2 with offset 0.4.
            scrollAnimator = ValueAnimator.ofFloat(currentPositionOffsetSum, selectedIndex.toFloat()).apply {
                addUpdateListener(animatorUpdateListener)
                addListener(animatorListener)
                interpolator = AccelerateDecelerateInterpolator()
                duration = this@TabClickHelper.duration
                start()
            }
        } else {
            target.onPageSelected(selectedIndex)
            scrollAnimator?.let {
                if (it.isRunning) {
                    // A cut-short animation is first snapped to mLastSelectedIndex, the previous
                    // click's target.
                    target.onPageScrolled(mLastSelectedIndex, 0f, 0)
                }
                it.removeAllListeners()
                it.cancel()
                scrollAnimator = null
            }
            target.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE)
            // IDLE precedes this scroll, so the target receives the final position already at
            // rest.
            target.onPageScrolled(selectedIndex, 0f, 0)
        }
        mLastSelectedIndex = selectedIndex
    }
}
