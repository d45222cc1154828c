/*
 * A SwitchCompat that installs the uikit selector drawables for thumb and track at construction
 * and can show a fixed checked state as either dimmed and non-interactive or normal.
 */
package com.binance.android.uikit.selection

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.binance.binance.uikit.R

class BNCSwitch constructor(context: Context, attrs: AttributeSet?) : SwitchCompat(context, attrs) {

    init {
        thumbDrawable = context.getDrawable(R.drawable.uikit_selector_switch_thumb)
        trackDrawable = context.getDrawable(R.drawable.uikit_selector_switch_track)
    }

    /**
     * Because inactive defaults to true, setInactive(x) alone disables the switch; only the
     * enabled, clickable and alpha values (0.5 versus 1) depend on the flag.
     */
    fun setInactive(checked: Boolean, inactive: Boolean = true) {
        if (inactive) {
            isEnabled = false
            isClickable = false
            isChecked = checked
            alpha = 0.5f
        } else {
            isEnabled = true
            isClickable = true
            isChecked = checked
            alpha = 1f
        }
    }
}
