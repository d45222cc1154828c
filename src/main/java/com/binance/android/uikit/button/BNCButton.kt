/*
 * Styled button that builds its background and text colour in code from XML attributes. A type
 * picks one of three palettes, a size sets height, padding and text size, and a corner value sets
 * the radius. Construction reads the attributes in a fixed order, because the type and the
 * multi-line flag must be known before the size and background are applied. Backgrounds are
 * StateListDrawables rebuilt on every radius, type or inactive change. Text colour is recomputed
 * whenever the enabled state changes through setEnabled, and inactive mode disables the view and
 * shows a translucent gradient.
 */
package com.binance.android.uikit.button

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import com.binance.binance.uikit.R

import utils.DensityUtils

class BNCButton : AppCompatButton {
    /**
     * Palette selector read from the type attribute: updateBackground matches 0 and 1 and sends
     * any other value to the dark style, while updateTextColor handles only 0, 1 and 2.
     */
    private var type = 0

    /**
     * Radius from the corner attribute after dp2px conversion, kept so updateType can rebuild the
     * background with it.
     */
    private var cornerRadiusPx = 0

    //是否设置可以多行显示
    private var supportMultiLines = false

    /**
     * Assigning this rebuilds the background for the current type, so it also replaces an inactive
     * background.
     */
    var cornerRadius = 0f//单位Px
        set(value) {
            field = value
            updateBackground(value)
        }

    /**
     * Each constant's type value matches a branch of updateBackground and updateTextColor.
     */
    enum class ButtonType(var type: Int) {
        button(0),
        text(1),
        button_black(2)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs,
            defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        // The typed array stays open until the recycle call at the end of init.
        val a = context.obtainStyledAttributes(attrs, R.styleable.BNCButton)
        gravity = Gravity.CENTER
        setTextAppearance(context, R.style.Text_BtnLink1)
        includeFontPadding = false

        // The corner attribute defaults to 3 dp when absent.
        cornerRadiusPx = DensityUtils.dp2px(context, a.getFloat(
                R.styleable.BNCButton_corner, 3f))
        supportMultiLines = a.getBoolean(R.styleable.BNCButton_supportMulines, false)
        // type and supportMultiLines are read before updateSize, because updateSize branches on
        // the flag and its updateBackground call branches on type.
        type = a.getInt(R.styleable.BNCButton_type, 0)
        // Size defaults to 2, the 40 dp variant.
        val size = a.getInt(R.styleable.BNCButton_size, 2)
        updateSize(size)
        // This setter call rebuilds the background with the attribute radius, replacing the
        // background updateSize installed with its fixed 4 or 3 value.
        cornerRadius = cornerRadiusPx.toFloat()
        updateTextColor(isEnabled)
        a.recycle()
    }

    /**
     * Inactive look: one catch-all state shows the gradient whatever the view state, and the text
     * colour is forced to Gray_850.
     */
    private fun processInactive(button: BNCButton) {
        button.setTextColor(ContextCompat.getColorStateList(button.context, R.color.Gray_850))
        val stateListDrawable = StateListDrawable()
        val drawable = button.context.resources.getDrawable(R.drawable.uikit_bg_yellow_gradient_inactive) as GradientDrawable
        drawable.cornerRadius = button.cornerRadius
        stateListDrawable.addState(intArrayOf(), drawable)
        button.background = stateListDrawable
        val background = button.background
        // Integer math gives 255 * 63 / 100 = 16065 / 100 = 160, about 63% opacity.
        background.alpha = 255 * 63 / 100
    }

    private fun updateBackground(cornerRadiusPx: Float) {
        when (type) {
            0 -> updateBackgroundByDefaultMode(cornerRadiusPx)
            1 -> updateBackgroundByTextMode(cornerRadiusPx)
            else -> updateBackgroundByDarkMode(cornerRadiusPx)
        }
    }

    private fun updateBackgroundByDarkMode(cornerRadiusPx: Float) {
        val normalDrawable = GradientDrawable()
        normalDrawable.setColor(ContextCompat.getColorStateList(context, R.color.uikit_btn_mode_dark))
        normalDrawable.cornerRadius = cornerRadiusPx

        val pressedDrawable = GradientDrawable()
        pressedDrawable.cornerRadius = cornerRadiusPx
        pressedDrawable.setColor(ContextCompat.getColorStateList(context, R.color.Gray_400))

        val disabledDrawable = GradientDrawable()
        disabledDrawable.cornerRadius = cornerRadiusPx
        disabledDrawable.setColor(ContextCompat.getColorStateList(context, R.color.uikit_btn_mode_dark))

        val drawable = StateListDrawable()
        // StateListDrawable uses the first entry that matches, so the empty state array must come
        // last as the fallback; pressed is checked before disabled.
        drawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        drawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
        drawable.addState(intArrayOf(), normalDrawable)
        background = drawable
    }

    private fun updateBackgroundByDefaultMode(cornerRadiusPx: Float) {
        val normalDrawable = context.getDrawable(R.drawable.uikit_bg_yellow_gradient) as GradientDrawable
        normalDrawable.cornerRadius = cornerRadiusPx

        val pressedDrawable = GradientDrawable()
        pressedDrawable.cornerRadius = cornerRadiusPx
        pressedDrawable.setColor(ContextCompat.getColorStateList(context, R.color.Yellow_500))

        val disabledDrawable = GradientDrawable()
        disabledDrawable.cornerRadius = cornerRadiusPx
        disabledDrawable.setColor(ContextCompat.getColorStateList(context, R.color.uikit_btn_disable_bg))

        val unactiveDrawable = context.getDrawable(R.drawable.uikit_bg_yellow_gradient) as GradientDrawable
        unactiveDrawable.cornerRadius = cornerRadiusPx

        val drawable = StateListDrawable()
        drawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
        drawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledDrawable)
        drawable.addState(intArrayOf(), unactiveDrawable)
        background = drawable
    }

    private fun updateBackgroundByTextMode(cornerRadiusPx: Float) {
        val normalDrawable = GradientDrawable()
        normalDrawable.cornerRadius = cornerRadiusPx
        // withAlpha(25) keeps the colour but sets its alpha to 25 of 255, about 10% opacity.
        normalDrawable.setColor(ContextCompat.getColorStateList(context, R.color.uikit_text_btn_bg_pressed)?.withAlpha(25))

        val pressedDrawable = GradientDrawable()
        pressedDrawable.cornerRadius = cornerRadiusPx
        pressedDrawable.setColor(ContextCompat.getColorStateList(context, R.color.uikit_text_btn_bg))

        val disabledDrawable = GradientDrawable()
        disabledDrawable.setColor(ContextCompat.getColorStateList(context, R.color.uikit_text_btn_bg))
        disabledDrawable.cornerRadius = cornerRadiusPx

        val drawable = StateListDrawable()
        // In this mode the pressed state gets the faint tinted fill, and both the disabled state
        // and the fallback get the uikit_text_btn_bg fill.
        drawable.addState(intArrayOf(android.R.attr.state_pressed), normalDrawable)
        drawable.addState(intArrayOf(-android.R.attr.state_enabled), pressedDrawable)
        drawable.addState(intArrayOf(), disabledDrawable)
        background = drawable
    }

    private fun updateSize(size: Int) {
        includeFontPadding = false
        // Sizes 1, 2 and 3 map to heights of 48, 40 and 32 dp; any other value leaves height,
        // padding and text size unchanged.
        when (size) {
            1 -> {//48dp
                height = DensityUtils.dp2px(context, 48f)
                updateBackground(4f)
                // textSize is given in scaled sp units, so this is 16 sp.
                textSize = 16f
                if (supportMultiLines) {
                    setPadding(DensityUtils.dp2px(context, 15f), 0, DensityUtils.dp2px(context, 15f), 0)
                    gravity = Gravity.CENTER
                    setLineSpacing(DensityUtils.dp2px(context, -5f).toFloat(), 1f)
                } else {
                    setPadding(DensityUtils.dp2px(context, 15f), DensityUtils.dp2px(context, 12f),
                            DensityUtils.dp2px(context,
                                    15f),
                            DensityUtils.dp2px(context, 12f))
                }
            }
            2 -> {//40dp
                height = DensityUtils.dp2px(context, 40f)
                updateBackground(4f)
                textSize = 16f
                if (supportMultiLines) {
                    setPadding(DensityUtils.dp2px(context, 15f), 0, DensityUtils.dp2px(context, 15f), 0)
                    gravity = Gravity.CENTER
                    setLineSpacing(DensityUtils.dp2px(context, -5f).toFloat(), 1f)
                } else {
                    setPadding(DensityUtils.dp2px(context, 15f), DensityUtils.dp2px(context, 8f),
                            DensityUtils.dp2px(context,
                                    15f),
                            DensityUtils.dp2px(context, 8f))
                }
            }
            3 -> {//32dp
                height = DensityUtils.dp2px(context, 32f)
                updateBackground(3f)
                textSize = 14f
                if (supportMultiLines) {
                    setPadding(DensityUtils.dp2px(context, 10f), 0, DensityUtils.dp2px(context, 10f), 0)
                    gravity = Gravity.CENTER
                    setLineSpacing(DensityUtils.dp2px(context, -5f).toFloat(), 1f)
                } else {
                    setPadding(DensityUtils.dp2px(context, 10f), DensityUtils.dp2px(context, 5f),
                            DensityUtils.dp2px(context,
                                    10f),
                            DensityUtils.dp2px(context, 5f))
                }
            }
            else -> {}
        }
    }

    private fun updateTextColor(enable: Boolean) {
        // Disabled colours come from separate resources for each type; a type outside 0 to 2
        // leaves the current text colour in place.
        when (type) {
            0 -> setTextColor(ContextCompat.getColorStateList(context,
                    if (enable) R.color.Gray_850 else R.color.uikit_btn_text_color))
            1 -> setTextColor(ContextCompat.getColorStateList(context,
                    if (enable) R.color.Color_TextLink else R.color.uikit_text_btn_text_disable))
            2 -> setTextColor(ContextCompat.getColorStateList(context,
                    if (enable) R.color.uikit_btn_mode_dark_text else R.color.uikit_btn_mode_dark_text_disabled))
        }
    }

    /**
     * Clearing the inactive state restores the background of the current type and the enabled
     * text color.
     */
    fun inactive(inactive: Boolean) {
        if (inactive) {
            // Setting isEnabled runs the setEnabled override, which applies the disabled text
            // colour; processInactive then replaces it with Gray_850, so this order decides the
            // final colour.
            isEnabled = false
            isClickable = false
            processInactive(this)
        } else {
            isEnabled = true
            isClickable = true
            updateBackground(cornerRadius)
            updateTextColor(true)
        }
    }

    /**
     * Every enabled change, including those from inactive, re-derives the text colour, while the
     * background follows through its state list.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateTextColor(enabled)
    }

    fun updateType(newType: ButtonType){
        type = newType.type

        // Rebuilds with cornerRadiusPx, the attribute value, not the cornerRadius property, and
        // keeps the text colour that matches the current enabled state.
        updateBackground(cornerRadiusPx.toFloat())
        updateTextColor(isEnabled)
    }
}
