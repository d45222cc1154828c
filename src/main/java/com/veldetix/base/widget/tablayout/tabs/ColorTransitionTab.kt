/*
 * A tab whose text colour follows the swipe fraction. onEnter moves the colour from normalColor
 * toward selectedColor, and onLeave moves it back. When isEval is false, the colour jumps straight
 * to the end colour.
 */
package com.veldetix.base.widget.tablayout.tabs

import android.content.Context
import android.util.AttributeSet
import ui.tablayout.ColorBlender

/**
 * TabText 文字颜色变化由未选中状态向选中状态过渡
 *
 * Un-Selected normalTextColor,Selected selectedTextColor
 */
open class ColorTransitionTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : SimpleTab(context, attrs, defStyle) {
    /**控制是否需要过渡颜色*/
    var isEval = true

    /**
     * These bodies are empty, so a selection change on its own sets no colour here.
     */
    override fun onUnselected(index: Int, count: Int) {

    }

    override fun onSelected(index: Int, count: Int) {

    }

    override fun onEnter(index: Int, count: Int, fraction: Float, reselected: Boolean) {
        this.setTextColor(
                if (isEval)
                    ColorBlender.eval(fraction, this.normalColor, this.selectedColor)
                else
                    this.selectedColor
        )

    }

    /**
     * The colour arguments are swapped relative to onEnter, so the same fraction runs from
     * selectedColor to normalColor.
     */
    override fun onLeave(index: Int, count: Int, fraction: Float, reselected: Boolean) {
        this.setTextColor(
                if (isEval)
                    ColorBlender.eval(fraction, this.selectedColor, this.normalColor)
                else
                    this.normalColor
        )
    }


}
