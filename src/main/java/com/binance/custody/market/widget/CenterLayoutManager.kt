/*
 * Replaces the smooth scroll of a linear layout manager with one that centres the target item and
 * moves more slowly.
 */
package com.binance.custody.market.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A linear layout manager whose smooth scroll brings the target item to the middle of the list, so
 * a picked tab moves to the centre of the strip.
 */
class CenterLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Returns the distance from the view's centre to the box's centre. With a box of 0 to
            // 1000 and a view at 700 to 800, it gives 500 − 750 = −250, moving the view 250 px
            // toward the start.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) =
                (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)

            // Milliseconds per pixel: densityDpi pixels make an inch, so this is 100 ms per inch,
            // about 0.23 ms per pixel at 440 dpi.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = 100f / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
