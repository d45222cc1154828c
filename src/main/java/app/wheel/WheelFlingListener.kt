/*
 * Turns fling gestures into wheel scrolling by passing the vertical fling velocity straight to
 * BNCWheelView.scrollBy.
 */
package app.wheel

import android.view.GestureDetector
import android.view.MotionEvent
import com.binance.android.uikit.datepicker.wheelview.view.BNCWheelView

class WheelFlingListener(private val wheelView: BNCWheelView) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true marks the fling as consumed; velocityX is ignored.
     */
    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        wheelView.scrollBy(velocityY)
        return true
    }
}
