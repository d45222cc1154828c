/*
 * A fixed-size checkbox drawn only by a background selector, with no standard button drawable.
 * setDisable swaps to a disabled drawable, and setInactive locks the box at half opacity while
 * keeping a given checked state.
 */
package com.binance.android.uikit.selection

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatCheckBox

import com.binance.binance.uikit.R

import util.ActivityUtils

class BNCCheckBox(context: Context, attrs: AttributeSet?) :
    AppCompatCheckBox(context, attrs) {

  init {
    width = ActivityUtils.dp2px(this.context, 16f)
    height = ActivityUtils.dp2px(this.context, 16f)
    // With the button drawable cleared, only the background drawable shows the checked state.
    buttonDrawable = null
    background = this.context?.getDrawable(R.drawable.uikit_selector_checkbox)
  }

  /**
   * A false argument shows uikit_checkbox_disable and disables the box, and true restores the
   * selector.
   */
  fun setDisable(enable: Boolean) {
    if (enable) {
      background = context.getDrawable(R.drawable.uikit_selector_checkbox)
    } else {
      background = context.getDrawable(R.drawable.uikit_checkbox_disable)
    }
    isEnabled = enable
  }

  /**
   * b defaults to true, which locks the box at 0.5 alpha. Both branches apply checked, so the
   * state can be set while locked.
   */
  fun setInactive(checked: Boolean, b: Boolean = true) {
    if (b) {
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
