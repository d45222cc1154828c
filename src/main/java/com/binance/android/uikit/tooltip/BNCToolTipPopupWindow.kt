/*
 * Wraps a BNCToolTip in a focusable popup window. The constructor inflates the tooltip from a
 * layout and passes it the chosen line type, arrow location and text. It wires the tooltip's close
 * listener to dismiss and sets the tooltip as the wrap-sized content. setOffset can then shift the
 * arrow by a dp amount converted to pixels.
 */
package com.binance.android.uikit.tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import com.binance.android.uikit.common.BNCLifecyclePopupWindow
import com.binance.binance.uikit.R

/**
 * Shows a BNCToolTip as a popup; tapping outside or the tooltip's close icon dismisses it.
 */
class BNCToolTipPopupWindow(
    context: Context,
    text: CharSequence,
    tipType: TipType,
    arrowLocation: ArrowLocation
) : BNCLifecyclePopupWindow(context) {

    /**
     * Each lineType is the value BNCToolTip.setLineType takes.
     */
    enum class TipType(val lineType: Int) {
        SINGLELINE(0),
        MULTIPLELINE(1)
    }

    /**
     * Each location is the value BNCToolTip.setArrow takes; same order as
     * BNCMenuPopupWindow.ArrowLocation.
     */
    enum class ArrowLocation(val location: Int) {
        UP_LEFT(0),
        UP_CENTER(1),
        UP_RIGHT(2),
        DOWN_LEFT(3),
        DOWN_CENTER(4),
        DOWN_RIGHT(5)
    }

    /**
     * Set once in init, so it is non-null from construction on; the private setter keeps callers
     * from swapping it.
     */
    var tooltip: BNCToolTip? = null
        private set

    init {
        // Inflated because BNCToolTip can only be built with an AttributeSet.
        val tip = LayoutInflater.from(context).inflate(R.layout.uikit_tooltip_popup_window, null, false) as BNCToolTip
        tip.setLineType(tipType.lineType)
        tip.setArrow(arrowLocation.location)
        tip.setTip(text)
        tip.setCloseListener { dismiss() }
        tooltip = tip
        contentView = tip
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A focusable popup takes key events, so the back key dismisses it.
        isFocusable = true
        isOutsideTouchable = true
        // The bubble draws its own background; the window stays clear around it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Moves the arrow along its edge by offsetDp dp; only positive offsets and the outer arrows
     * are affected, as in BNCToolTip.setArrowOffset.
     */
    fun setOffset(offsetDp: Float) {
        val tip = tooltip ?: return
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offsetDp, tip.resources.displayMetrics)
        // The pixel value is truncated: 4dp at density 2.75 is 11px, and 1.5dp at density 1
        // becomes 1px.
        tip.setArrowOffset(px.toInt())
    }
}
