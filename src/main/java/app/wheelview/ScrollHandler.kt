/*
 * Runs on the looper of the thread that creates it. It turns the three codes posted by the fling
 * and snap tasks into calls on the wheel view: redraw, start a fling-type smooth scroll, or select
 * the item.
 */
package app.wheelview

import android.os.Handler
import android.os.Message

import com.binance.android.uikit.datepicker.wheelview.view.BNCWheelView

internal class ScrollHandler(private val wheelView: BNCWheelView) : Handler() {
    companion object {
        const val WHAT_INVALIDATE_LOOP_VIEW = 1000
        const val WHAT_SMOOTH_SCROLL = 2000
        const val WHAT_ITEM_SELECTED = 3000
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            WHAT_INVALIDATE_LOOP_VIEW -> wheelView.invalidate()
            WHAT_SMOOTH_SCROLL -> wheelView.smoothScroll(BNCWheelView.ScrollType.FLING)
            WHAT_ITEM_SELECTED -> wheelView.onItemSelected()
        }
    }
}
