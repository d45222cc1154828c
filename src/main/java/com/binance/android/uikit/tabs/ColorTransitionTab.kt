/*
 * Tab whose text color follows the swipe: on entering, ColorBlender.eval gets positionOffset with
 * the normal color first and the selected color second, and on leaving the two colors are
 * reversed.
 */
package com.binance.android.uikit.tabs

import android.content.Context
import ui.tablayout.ColorBlender
import app.tabs.TabItem

class ColorTransitionTab(context: Context,
                         private val tabConfig: TabItem,
                         selectedTextBold: Boolean = true)
  : SimpleTab(context, tabConfig, selectedTextBold) {

  /**
   * When false, each callback snaps straight to the end color instead.
   */
  var isEval = true

  override fun onEnter(index: Int, count: Int, positionOffset: Float, isLeftToRight: Boolean) {
    setTextColor(if (isEval) ColorBlender.eval(positionOffset, tabConfig.normalColor, tabConfig.selectedColor) else tabConfig.selectedColor)
  }

  override fun onLeave(index: Int, count: Int, positionOffset: Float, isLeftToRight: Boolean) {
    setTextColor(if (isEval) ColorBlender.eval(positionOffset, tabConfig.selectedColor, tabConfig.normalColor) else tabConfig.normalColor)
  }
}
