/*
 * Lays out a row of text items in a container, with one arrow image above or below them. The arrow
 * comes from an integer code. The code is read from the XML attributes at construction and can be
 * changed later through setArrow or setArrowLocationAndOffset. Each call to
 * setArrowLocationAndOffset hides every arrow and then shows only the chosen one. setMenu rebuilds
 * all items on each call, and each item reports its text and position to the given listener.
 */
package com.binance.android.uikit.popup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.binance.binance.uikit.R
import kotlin.math.roundToInt

class BNCPopupMenu @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.uikit_popup_menu, this)
        val menuCustomAttrs = context.obtainStyledAttributes(attrs, R.styleable.BNCPopupMenu)
        // A missing location attribute gives -1, which matches no branch, so no arrow is shown. A
        // missing offset gives 0, which leaves the margins unchanged.
        setArrowLocationAndOffset(menuCustomAttrs.getInt(R.styleable.BNCPopupMenu_menuArrowLocation, -1),
                menuCustomAttrs.getDimension(R.styleable.BNCPopupMenu_menuArrowOffset, 0f))
        menuCustomAttrs.recycle()
    }

    /**
     * Resets both arrow rows and all six arrow images, so the arrow chosen next is the only one
     * left visible.
     */
    private fun hideAllArrow() {
        findViewById<ConstraintLayout>(R.id.fl_up)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_up_left)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_up_center)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_up_right)!!.visibility = View.GONE

        findViewById<ConstraintLayout>(R.id.fl_down)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_down_left)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_down_center)!!.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_down_right)!!.visibility = View.GONE
    }

    /**
     * Only a positive offset is applied, so a margin set by an earlier call stays when the offset
     * is zero or negative. The view's layout params must be ConstraintLayout.LayoutParams, or the
     * cast throws.
     */
    private fun setMarginEnd(view: View, offset: Float) {
        if (offset > 0) {
            val lpRight = view.layoutParams as ConstraintLayout.LayoutParams
            // The pixel offset is rounded to whole pixels, so 12.6f becomes a margin of 13.
            lpRight.marginEnd = offset.roundToInt()
            view.layoutParams = lpRight
        }
    }

    private fun setMarginStart(view: View, offset: Float) {
        if (offset > 0) {
            val layoutParamsLeft = view.layoutParams as ConstraintLayout.LayoutParams
            layoutParamsLeft.marginStart = offset.roundToInt()
            view.layoutParams = layoutParamsLeft
        }
    }

    /**
     * Uses a zero offset, so this call changes no margins.
     */
    fun setArrow(int: Int) {
        setArrowLocationAndOffset(int, 0f)
    }


    /**
     * Codes 0 and 3 show the left arrow with a start margin, and 2 and 5 show the right arrow with
     * an end margin. Codes 1 and 4 show the centred arrow and ignore the offset. Any other code
     * leaves every arrow hidden.
     */
    fun setArrowLocationAndOffset(int: Int, offset: Float) {
        hideAllArrow()
        when (int) {
            0 -> {
                findViewById<ConstraintLayout>(R.id.fl_up)!!.visibility = View.VISIBLE
                val ivLeftUp = findViewById<ImageView>(R.id.iv_up_left)!!
                ivLeftUp.visibility = View.VISIBLE
                setMarginStart(ivLeftUp, offset)
            }
            1 -> {
                findViewById<ConstraintLayout>(R.id.fl_up)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_up_center)!!.visibility = View.VISIBLE
            }
            2 -> {
                findViewById<ConstraintLayout>(R.id.fl_up)!!.visibility = View.VISIBLE
                val ivRightUp = findViewById<ImageView>(R.id.iv_up_right)!!
                ivRightUp.visibility = View.VISIBLE
                setMarginEnd(ivRightUp, offset)
            }
            3 -> {
                findViewById<ConstraintLayout>(R.id.fl_down)!!.visibility = View.VISIBLE
                val ivLeftDown = findViewById<ImageView>(R.id.iv_down_left)!!
                ivLeftDown.visibility = View.VISIBLE
                setMarginStart(ivLeftDown, offset)
            }
            4 -> {
                findViewById<ConstraintLayout>(R.id.fl_down)!!.visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_down_center)!!.visibility = View.VISIBLE
            }
            5 -> {
                findViewById<ConstraintLayout>(R.id.fl_down)!!.visibility = View.VISIBLE
                val ivRightDown = findViewById<ImageView>(R.id.iv_down_right)!!
                ivRightDown.visibility = View.VISIBLE
                setMarginEnd(ivRightDown, offset)
            }
        }
    }

    /**
     * Clearing the container first makes repeated calls replace the items rather than add to them.
     * An empty list leaves the container empty.
     */
    fun setMenu(menus: List<String>, listener: MenuClickListener) {
        findViewById<LinearLayout>(R.id.uikit_popup_menu_container)!!.removeAllViews()
        val inflater = LayoutInflater.from(context)
        // Inflating with the container as parent but not attached applies the container's layout
        // params, and addView then attaches the item explicitly.
        menus.forEachIndexed { index, s ->
            val menuItemView = inflater.inflate(R.layout.uikit_popup_menu_item,
                    findViewById<LinearLayout>(R.id.uikit_popup_menu_container), false)

            menuItemView.findViewById<AppCompatTextView>(R.id.menu_name_tv)!!.apply {
                text = s
                // Each click handler keeps its own item text and zero-based index.
                setOnClickListener {
                    listener.onMenuClick(s, index)
                }
            }

            // remove last line divider
            if (menus.lastIndex == index) {
                // With three items, only the item at index 2 loses its divider.
                menuItemView.findViewById<AppCompatImageView>(R.id.menu_divider_iv)!!
                        .visibility = View.GONE
            }

            findViewById<LinearLayout>(R.id.uikit_popup_menu_container)!!.addView(menuItemView)
        }
    }

    /**
     * The position is the zero-based index of the item in the list given to setMenu.
     */
    interface MenuClickListener {
        fun onMenuClick(menu: String, position: Int)
    }

    companion object {

    }
}
