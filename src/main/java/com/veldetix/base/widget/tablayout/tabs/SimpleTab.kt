/*
 * Shows one tab label as a single line, centered, ellipsized at the end, with 10dp side padding
 * and no vertical padding. The content getters report where the drawn text sits in the parent,
 * using gravity, padding, the widest laid-out line and the font's full height. Selection only
 * swaps the text color, and enter or leave progress is ignored.
 */
package com.veldetix.base.widget.tablayout.tabs

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import app.ui.getDp
import wheel.ContentRegionListener

open class SimpleTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr), ContentRegionListener {
    /**
     * Both colors start at 0 and are applied only by onSelected and onUnselected, so set them
     * before the first selection callback.
     */
    @ColorInt
    var selectedColor = 0
    @ColorInt
    var normalColor = 0

    init {
        gravity = Gravity.CENTER
        val padding = getDp(10)
        setPadding(padding, 0, padding, 0)
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * Gives the widest line in pixels, or 0 while there is no layout yet, such as before the first
     * measure pass.
     */
    private fun getMaxLineWidth(): Int {
        return layout?.let { layout ->
            var width = 0
            for (line in 0 until layout.lineCount) {
                width = width.coerceAtLeast(getLayout().getLineWidth(line).toInt())
            }
            width
        } ?: 0
    }

    override val contentLeft: Int get() {
        return when {
            gravity and Gravity.LEFT == Gravity.LEFT || gravity and Gravity.START == Gravity.START -> {
                left + paddingLeft
            }
            gravity and Gravity.RIGHT == Gravity.RIGHT || gravity and Gravity.END == Gravity.END -> {
                right - paddingRight - getMaxLineWidth()
            }
            else -> {
                left + paddingLeft + (width - paddingLeft - paddingRight - getMaxLineWidth()) / 2
            }
        }
    }

    override val contentTop: Int get() {
        // Uses the font's top-to-bottom extent rather than the laid-out height, so the box spans
        // the full glyph range of one line.
        val textHeight = (paint.fontMetrics.bottom - paint.fontMetrics.top).toInt()
        return when {
            gravity and Gravity.TOP == Gravity.TOP -> {
                top + paddingTop
            }
            gravity and Gravity.BOTTOM == Gravity.BOTTOM -> {
                bottom - paddingBottom - textHeight
            }
            else -> {
                top + paddingTop + (height - paddingTop - paddingBottom - textHeight) / 2
            }
        }
    }

    override val contentRight: Int get() {
        return contentLeft + getMaxLineWidth()
    }

    override val contentBottom: Int get() {
        val topToBottom = paint.fontMetrics.let { it.bottom - it.top }.toInt()
        return contentTop + topToBottom
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
    }

    override fun onUnselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }
}
