/*
 * Draws one drawable behind the selected tab and moves it as the pager scrolls. The tab layout
 * hands over each tab's PositionData through onPositionDataProvide. Each onPageScrolled then works
 * out the drawable's rectangle over the current tab and over the next tab for the chosen mode, and
 * blends the two by positionOffset into drawableBounds. It then invalidates, and onDraw paints the
 * drawable there.
 */
package com.binance.android.uikit.tabs.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ui.layout.LayoutMode
import indicator.PositionData
import layout.TabIndicator
import ui.tablayout.ImitativePositionCalculator

/**
 * Draws a drawable behind the selected tab, such as a rounded highlight, and slides it from tab
 * to tab with the pager.
 */
class DrawableIndicator(context: Context) : View(context), TabIndicator {

    /**
     * MODE_MATCH_EDGE covers the whole tab, MODE_WRAP_CONTENT only its text, and MODE_EXACTLY
     * uses the drawable's own size, centred on the tab.
     */
    var measureMode = LayoutMode.MODE_MATCH_EDGE

    private var indicatorDrawable: Drawable? = null

    /**
     * Written only by onPageScrolled and read by onDraw; it stays empty until the first scroll
     * event that has position data.
     */
    private val drawableBounds = Rect()

    private var positionDataList: List<PositionData> = emptyList()

    fun setIndicatorDrawable(@DrawableRes resId: Int) {
        // Bounds aren't recomputed here; the new drawable takes its place at the next scroll
        // event.
        indicatorDrawable = ContextCompat.getDrawable(context, resId)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        indicatorDrawable?.let {
            it.bounds = drawableBounds
            it.draw(canvas)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val drawable = indicatorDrawable ?: return
        // Without position data there is no tab to place the drawable on, so the previous bounds
        // stay.
        if (positionDataList.isEmpty()) {
            return
        }
        val current = ImitativePositionCalculator.getImitativePositionData(positionDataList, position) ?: return
        val next = ImitativePositionCalculator.getImitativePositionData(positionDataList, position + 1) ?: return

        val currentRect = boundsFor(current, drawable)
        val nextRect = boundsFor(next, drawable)
        // Each edge moves linearly with positionOffset: a left edge of 0 on the current tab and
        // 200 on the next gives 50 at offset 0.25.
        drawableBounds.set(
            (currentRect.left + (nextRect.left - currentRect.left) * positionOffset).toInt(),
            (currentRect.top + (nextRect.top - currentRect.top) * positionOffset).toInt(),
            (currentRect.right + (nextRect.right - currentRect.right) * positionOffset).toInt(),
            (currentRect.bottom + (nextRect.bottom - currentRect.bottom) * positionOffset).toInt()
        )
        invalidate()
    }

    private fun boundsFor(data: PositionData, drawable: Drawable): Rect {
        return when (measureMode) {
            LayoutMode.MODE_MATCH_EDGE -> Rect(data.left, data.top, data.right, data.bottom)
            LayoutMode.MODE_WRAP_CONTENT ->
                Rect(data.contentLeft, data.contentTop, data.contentRight, data.contentBottom)
            LayoutMode.MODE_EXACTLY -> {
                // A drawable without an intrinsic size, such as a plain colour, takes the tab's.
                val w = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else data.width()
                val h = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else data.height()
                // Integer halves of the spare space centre the drawable: a 200px tab and a 60px
                // drawable put it from left + 70 to left + 130.
                val left = data.left + (data.width() - w) / 2
                val top = data.top + (data.height() - h) / 2
                Rect(left, top, left + w, top + h)
            }
        }
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        // Stored only; the drawable moves when the next scroll event arrives.
        positionDataList = dataList
    }
}
