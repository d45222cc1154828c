/*
 * Runs one tick of snapping a BNCWheelView onto an item, where initialVelocity is the offset still
 * to cover.
 */
package app.wheelview

import com.binance.android.uikit.datepicker.wheelview.view.BNCWheelView

import java.util.TimerTask

internal class ItemSnapTask(private val wheelView: BNCWheelView, private val initialVelocity: Int) : TimerTask() {
    private var currentVelocity: Int = Int.MAX_VALUE
    private var step: Int = 0

    override fun run() {
        if (currentVelocity == Int.MAX_VALUE) {
            currentVelocity = initialVelocity
        }
        // Each tick moves a tenth of the remaining offset, at least one unit. From 50 the steps
        // are 5, 4, 4, 3 and so on, until at most 1 is left.
        step = (currentVelocity * 0.1f).toInt()
        if (step == 0) {
            step = if (currentVelocity < 0) -1 else 1
        }
        if (Math.abs(currentVelocity) <= 1) {
            wheelView.cancelFuture()
            wheelView.handler.sendEmptyMessage(ScrollHandler.WHAT_ITEM_SELECTED)
            return
        }
        wheelView.totalScrollY = wheelView.totalScrollY + step
        if (!wheelView.isLoop) {
            val itemHeight = wheelView.itemHeight
            val top = (-wheelView.initPosition) * itemHeight
            val bottom = (wheelView.itemsCount - 1 - wheelView.initPosition) * itemHeight
            // Without looping, a step that reaches either end is undone and the snap finishes
            // there.
            if (wheelView.totalScrollY <= top || wheelView.totalScrollY >= bottom) {
                wheelView.totalScrollY = wheelView.totalScrollY - step
                wheelView.cancelFuture()
                wheelView.handler.sendEmptyMessage(ScrollHandler.WHAT_ITEM_SELECTED)
                return
            }
        }
        wheelView.handler.sendEmptyMessage(ScrollHandler.WHAT_INVALIDATE_LOOP_VIEW)
        currentVelocity -= step
    }
}
