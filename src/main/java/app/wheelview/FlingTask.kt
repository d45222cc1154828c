/*
 * Runs one tick of a fling on a BNCWheelView each time the timer fires, turning a release velocity
 * into shrinking scroll steps.
 */
package app.wheelview

import com.binance.android.uikit.datepicker.wheelview.view.BNCWheelView

import java.util.TimerTask

internal class FlingTask(private val wheelView: BNCWheelView, private val initialVelocity: Float) : TimerTask() {
    /**
     * Int.MAX_VALUE marks that the first tick has not run yet; that tick caps the velocity to the
     * range -2000 to 2000.
     */
    private var velocity: Float = Int.MAX_VALUE.toFloat()

    override fun run() {
        if (velocity == Int.MAX_VALUE.toFloat()) {
            if (Math.abs(initialVelocity) > 2000f) {
                velocity = if (initialVelocity > 0) {
                    2000f
                } else {
                    -2000f
                }
            } else {
                velocity = initialVelocity
            }
        }
        if (Math.abs(velocity) >= 0f && Math.abs(velocity) <= 20f) {
            wheelView.cancelFuture()
            wheelView.handler.sendEmptyMessage(ScrollHandler.WHAT_SMOOTH_SCROLL)
            return
        }
        // Each tick scrolls by velocity/100, and velocity then moves 20 toward zero. A capped 2000
        // first moves 20 units and falls to 20 after 99 ticks, at which point the fling hands over
        // to a smooth scroll.
        val i = (velocity / 100f).toInt()
        wheelView.totalScrollY = wheelView.totalScrollY - i
        if (!wheelView.isLoop) {
            val itemHeight = wheelView.itemHeight
            var top = (-wheelView.initPosition) * itemHeight
            var bottom = (wheelView.itemsCount - 1 - wheelView.initPosition) * itemHeight
            // Within a quarter item of either end, the bound becomes the offset before this step.
            // The check below then pins the wheel there and sets a velocity of 40, which ends the
            // fling on the next tick.
            if ((wheelView.totalScrollY - itemHeight * 0.25) < top) {
                top = wheelView.totalScrollY + i
            } else if ((wheelView.totalScrollY + itemHeight * 0.25) > bottom) {
                bottom = wheelView.totalScrollY + i
            }
            // Bounce back when the scroll passes the first or last item
            if (wheelView.totalScrollY <= top) {
                velocity = 40f
                wheelView.totalScrollY = top
            } else if (wheelView.totalScrollY >= bottom) {
                wheelView.totalScrollY = bottom
                velocity = -40f
            }
        }
        if (velocity < 0) {
            velocity += 20f
        } else {
            velocity -= 20f
        }
        wheelView.handler.sendEmptyMessage(ScrollHandler.WHAT_INVALIDATE_LOOP_VIEW)
    }
}
