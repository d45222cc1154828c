/*
 * Tests the whole text against a replaceable Regex in check, and treats a release over the end
 * compound drawable as a clear tap; the clear icon is loaded once and swapped in or out by
 * isClearDrawableVisible.
 */
package com.veldetix.base.widget.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * An EditText that checks its text against a rule (by default the password rule) and can show a
 * clear icon at its end that empties the field when tapped.
 */
class RuleEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    companion object {
        /**
         * 8 to 128 characters with at least one upper-case letter and one digit.
         */
        val PASSWORD_RULE = Regex("^(?=.*[A-Z])(?=.*\\d).{8,128}$")
    }

    /**
     * check reads whatever rule is set at call time; under the default, Password1 passes with nine
     * characters, an upper-case P and a digit, while password1 fails for lack of an upper-case
     * letter.
     */
    var rule: Regex = PASSWORD_RULE

    private val clearDrawable: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
            // setCompoundDrawablesRelative draws a drawable at its existing bounds, so without
            // this the icon would be zero-sized.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

    /**
     * Shows or hides the clear icon at the end of the field; other compound drawables stay.
     */
    var isClearDrawableVisible = false
        set(value) {
            field = value
            val drawables = compoundDrawablesRelative
            setCompoundDrawablesRelative(drawables[0], drawables[1], if (value) clearDrawable else null, drawables[3])
        }

    /**
     * Null text is checked as an empty string, which the default rule rejects since it needs at
     * least 8 characters.
     */
    fun check(): Boolean = rule.matches(text?.toString() ?: "")

    fun isNotBlank(): Boolean = !text.isNullOrBlank()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val drawable = clearDrawable
        if (isClearDrawableVisible && drawable != null && event.action == MotionEvent.ACTION_UP) {
            // The icon sits at the end: the right edge, or the left edge in a right-to-left layout.
            val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
            val hit = if (rtl) {
                event.x <= paddingLeft + drawable.bounds.width()
            } else {
                // With width 600, right padding 24 and a 48-pixel icon, a release at x 528 or more
                // clears the text.
                event.x >= width - paddingRight - drawable.bounds.width()
            }
            if (hit) {
                setText("")
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
