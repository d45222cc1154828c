/*
 * Computes a rectangle in onPageScrolled and draws it in onDraw. Tab edges come from the list
 * handed in through onPositionDataProvide; on each scroll the edges of the current and the next
 * tab are picked by mode and blended by the scroll fraction.
 */
package com.veldetix.base.widget.tablayout.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import indicator.PositionData
import layout.SizeMode
import layout.TabIndicator
import ui.tablayout.ImitativePositionCalculator

/**
 * A line along the bottom of an XTabLayout that slides from tab to tab with the pager.
 */
class LineIndicator(context: Context) : View(context), TabIndicator {

    /**
     * MODE_MATCH_EDGE spans the whole tab, MODE_WRAP_CONTENT only its text, and MODE_EXACTLY is
     * lineWidth wide, centred on the tab.
     */
    var mode = SizeMode.MODE_MATCH_EDGE

    /**
     * Three density-independent pixels converted to pixels once, when the view is created; on a
     * density of 2 that gives 6 pixels.
     */
    var lineHeight = dp(3f)

    /**
     * Read only in MODE_EXACTLY, where 0 gives a line with no width.
     */
    var lineWidth = 0f

    /**
     * 0 draws square corners.
     */
    var roundRadius = 0f

    @ColorInt
    var colors: Int = 0
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val lineRect = RectF()

    private var positionDataList: List<PositionData> = emptyList()

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // No tab data has been provided yet, so the line keeps its last rectangle.
        if (positionDataList.isEmpty()) {
            return
        }
        val current = ImitativePositionCalculator.getImitativePositionData(positionDataList, position) ?: return
        // A null from either lookup leaves the line where it was.
        val next = ImitativePositionCalculator.getImitativePositionData(positionDataList, position + 1) ?: return

        val leftX: Float
        val nextLeftX: Float
        val rightX: Float
        val nextRightX: Float
        when (mode) {
            SizeMode.MODE_MATCH_EDGE -> {
                leftX = current.left.toFloat()
                nextLeftX = next.left.toFloat()
                rightX = current.right.toFloat()
                nextRightX = next.right.toFloat()
            }
            SizeMode.MODE_WRAP_CONTENT -> {
                leftX = current.contentLeft.toFloat()
                nextLeftX = next.contentLeft.toFloat()
                rightX = current.contentRight.toFloat()
                nextRightX = next.contentRight.toFloat()
            }
            SizeMode.MODE_EXACTLY -> {
                // A tab at left 100 and 200 wide, with a lineWidth of 40, gives a line from 180 to
                // 220.
                leftX = current.left + (current.width() - lineWidth) / 2
                nextLeftX = next.left + (next.width() - lineWidth) / 2
                rightX = current.left + (current.width() + lineWidth) / 2
                nextRightX = next.left + (next.width() + lineWidth) / 2
            }
        }
        // Linear blend between the two tabs: a left edge of 180 moving to 380 is drawn at 280 for
        // offset 0.5.
        lineRect.left = leftX + (nextLeftX - leftX) * positionOffset
        lineRect.right = rightX + (nextRightX - rightX) * positionOffset
        // The line sits flush with the bottom edge, lineHeight tall, using the view's height at
        // the time of the scroll.
        lineRect.top = height - lineHeight
        lineRect.bottom = height.toFloat()
        invalidate()
    }

    /**
     * The line moves only through onPageScrolled; a selection alone does not redraw it.
     */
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
