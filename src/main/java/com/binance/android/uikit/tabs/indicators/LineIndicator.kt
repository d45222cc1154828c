/*
 * Draws a filled, optionally rounded bar along the bottom of the tab layout, and slides and
 * recolours it as the pager scrolls. Tab positions arrive through onPositionDataProvide. Each
 * onPageScrolled blends the colours of the current and next tab, and picks the bar's horizontal
 * edges on both tabs for the chosen mode. It moves each edge by positionOffset into lineRect and
 * invalidates, and onDraw paints lineRect.
 */
package com.binance.android.uikit.tabs.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import app.ui.layout.LayoutMode
import indicator.PositionData
import layout.TabIndicator
import ui.tablayout.ColorBlender
import ui.tablayout.ImitativePositionCalculator
import kotlin.math.abs

/**
 * A line along the bottom of the tab layout that slides from tab to tab with the pager.
 */
class LineIndicator(context: Context) : View(context), TabIndicator {

    /**
     * MODE_MATCH_EDGE spans the whole tab, MODE_WRAP_CONTENT only its text, and MODE_EXACTLY is
     * lineWidth wide, centred on the tab.
     */
    var mode = LayoutMode.MODE_MATCH_EDGE

    var lineHeight = dp(3f)

    /**
     * Used only in MODE_EXACTLY.
     */
    var lineWidth = 0f

    var roundRadius = 0f

    // Insets the line from the left and right edge of the tab, in MATCH_EDGE and WRAP_CONTENT.
    var xOffset = 0f

    // Lifts the line from the bottom edge.
    var yOffset = 0f

    /**
     * Until setColors is called, the paint keeps its default colour, black.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val lineRect = RectF()

    private var colors: List<Int> = emptyList()

    private var positionDataList: List<PositionData> = emptyList()

    /**
     * One colour per tab, repeated when there are fewer colours than tabs; the line blends between
     * them while it slides.
     */
    fun setColors(vararg colors: Int) {
        this.colors = colors.toList()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionDataList.isEmpty()) {
            return
        }
        if (colors.isNotEmpty()) {
            // Colours wrap by index: with three colours, position 4 uses colors[1] and blends
            // toward colors[2].
            val currentColor = colors[abs(position) % colors.size]
            val nextColor = colors[abs(position + 1) % colors.size]
            paint.color = ColorBlender.eval(positionOffset, currentColor, nextColor)
        }
        // The colour above is already updated when a lookup here returns null and the rest of the
        // method is skipped.
        val current = ImitativePositionCalculator.getImitativePositionData(positionDataList, position) ?: return
        val next = ImitativePositionCalculator.getImitativePositionData(positionDataList, position + 1) ?: return

        val leftX: Float
        val nextLeftX: Float
        val rightX: Float
        val nextRightX: Float
        when (mode) {
            LayoutMode.MODE_MATCH_EDGE -> {
                leftX = current.left + xOffset
                nextLeftX = next.left + xOffset
                rightX = current.right - xOffset
                nextRightX = next.right - xOffset
            }
            LayoutMode.MODE_WRAP_CONTENT -> {
                leftX = current.contentLeft + xOffset
                nextLeftX = next.contentLeft + xOffset
                rightX = current.contentRight - xOffset
                nextRightX = next.contentRight - xOffset
            }
            LayoutMode.MODE_EXACTLY -> {
                // xOffset plays no part here: a tab at left 100 that is 200 wide, with lineWidth
                // 40, gives edges at 180 and 220.
                leftX = current.left + (current.width() - lineWidth) / 2
                nextLeftX = next.left + (next.width() - lineWidth) / 2
                rightX = current.left + (current.width() + lineWidth) / 2
                nextRightX = next.left + (next.width() + lineWidth) / 2
            }
        }
        // Both edges move linearly, so a bar whose width differs between the two tabs stretches or
        // shrinks as it slides.
        lineRect.left = leftX + (nextLeftX - leftX) * positionOffset
        lineRect.right = rightX + (nextRightX - rightX) * positionOffset
        // The bar is lineHeight tall, with its bottom yOffset above the view's bottom edge: a
        // 120px view with a 9px line and yOffset 0 gives top 111 and bottom 120.
        lineRect.top = height - lineHeight - yOffset
        lineRect.bottom = height - yOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positionDataList = dataList
    }

    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
