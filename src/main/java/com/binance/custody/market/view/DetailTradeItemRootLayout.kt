/*
 * Lays out exactly three children in one row: the first at the start edge, the third at the end
 * edge, and the second starting at 45% of the width from the start edge, all mirrored when the
 * layout is RTL. onMeasure gives the first child up to 45% of the width and the third up to the
 * remaining 55%, then gives the second whatever is left after the 45% share and the third child's
 * measured width. The isRtl flag decides the side for each child and is refreshed on configuration
 * change. At least three children are required.
 */
package com.binance.custody.market.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.FrameLayout
import app.util.LayoutDirectionUtils

class DetailTradeItemRootLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Cached so that onLayout does not query the direction on every pass; it is read once at
     * construction and refreshed only in onConfigurationChanged.
     */
    var isRtl = LayoutDirectionUtils.isRtl()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isRtl = LayoutDirectionUtils.isRtl()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The default FrameLayout positions are overwritten below. Child coordinates are relative
        // to this view, so right - left is its own width.
        super.onLayout(changed, left, top, right, bottom)
        val childLeft = getChildAt(0)
        val childCenter = getChildAt(1)
        val childRight = getChildAt(2)

        if (isRtl) {
            childLeft.layout(right - left - childLeft.measuredWidth, 0, right - left, childLeft.measuredHeight)
        } else {
            childLeft.layout(0, 0, childLeft.measuredWidth, childLeft.measuredHeight)
        }

        if (isRtl) {
            // In RTL the center child ends at 55% of the width, mirroring LTR. For example, at
            // width 1000 its right edge is at x = 550, which is 450 from the right edge, just as
            // LTR starts it at 450 from the left.
            val x: Int = ((right - left) * 0.55).toInt()
            childCenter.layout(x - childCenter.measuredWidth, 0, x, childCenter.measuredHeight)
        } else {
            val x: Int = ((right - left) * 0.45).toInt()
            childCenter.layout(x, 0, x + childCenter.measuredWidth, childCenter.measuredHeight)
        }

        if (isRtl) {
            childRight.layout(0, 0, childRight.measuredWidth, childRight.measuredHeight)
        } else {
            childRight.layout(right - left - childRight.measuredWidth, 0, right - left, childRight.measuredHeight)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childLeft = getChildAt(0)
        val childCenter = getChildAt(1)
        val childRight = getChildAt(2)

        val width = MeasureSpec.getSize(widthMeasureSpec)

        // Worked example at width 1000: the first child gets at most 450 and the third at most
        // 550. If the third measures 200, the second gets at most 1000 - (200 + 450) = 350.
        val leftWidth = (width * 0.45).toInt()
        val leftWidthMeasureSpec = MeasureSpec.makeMeasureSpec(leftWidth, MeasureSpec.AT_MOST)
        childLeft.measure(leftWidthMeasureSpec, heightMeasureSpec)
        val rightWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width - leftWidth, MeasureSpec.AT_MOST)
        childRight.measure(rightWidthMeasureSpec, heightMeasureSpec)
        // The second child is measured last because its budget depends on the third child's
        // measured width.
        val centerWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width - (childRight.measuredWidth + leftWidth), MeasureSpec.AT_MOST)
        childCenter.measure(centerWidthMeasureSpec, heightMeasureSpec)
        // The width is taken from the spec size whatever its mode, and the height is that of the
        // tallest child.
        setMeasuredDimension(width, Math.max(Math.max(childLeft.measuredHeight, childCenter.measuredHeight), childRight.measuredHeight))
    }
}
