/*
 * A bare view that restyles itself when it is told an item became selected or unselected,
 * switching between two backgrounds and two sizes. Nothing is computed; the drawables and sizes
 * are public fields the owner must fill before the first callback, or the view gets a null
 * background and zero size. Enter and leave progress is ignored, so the view jumps between its two
 * states instead of animating.
 */
package com.binance.custody.launcher.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.util.ScreenUtils
import wheel.ItemStateListener

/**
 * UserConfigView主页面滑动时小标签的样式
 */
class UserConfigViewTab @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ItemStateListener {
    var normalBackground: Drawable? = null
    var selectedBackground: Drawable? = null
    /**
     * Sizes are pixels, since they go straight into layout params; each stays 0 until set.
     */
    var normailWidth = 0
    var normalHeight = 0
    var selectedWidth = 0
    var selectedHeight = 0

    override fun onEnter(index: Int, count: Int, select: Float, rightToLeft: Boolean) {}
    override fun onLeave(index: Int, count: Int, select: Float, rightToLeft: Boolean) {}
    override fun onSelected(index: Int, count: Int) {
        background = selectedBackground
        val layoutParams =
            layoutParams as LinearLayout.LayoutParams
        layoutParams.height = selectedHeight
        layoutParams.width = selectedWidth
        // Both states use the same 9 dp side margins, so only size and background differ.
        layoutParams.setMargins(
            ScreenUtils.dpToPx(context, 9f),
            0,
            ScreenUtils.dpToPx(context, 9f),
            0
        )
        // Reassigning the params requests a new layout, so the size change takes effect.
        setLayoutParams(layoutParams)
    }

    override fun onUnselected(index: Int, count: Int) {
        background = normalBackground
        val layoutParams =
            layoutParams as LinearLayout.LayoutParams
        layoutParams.height =
            normalHeight
        layoutParams.width =
            normailWidth
        layoutParams.setMargins(
            ScreenUtils.dpToPx(context, 9f),
            0,
            ScreenUtils.dpToPx(context, 9f),
            0
        )
        setLayoutParams(layoutParams)
    }

}
