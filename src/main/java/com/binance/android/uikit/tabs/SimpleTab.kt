/*
 * Builds a tab view from an inflated layout holding a text label, a tips badge and a top view,
 * styled from a TabItem. The four getContent methods report where the label's text sits in the
 * parent's coordinates, using the label's gravity, padding and text layout. onSelected and
 * onUnselected switch text appearance, color, size and the visibility of the tips and top views.
 */
package com.binance.android.uikit.tabs

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.binance.binance.uikit.R
import dimension.dp
import kotlin.math.max
import app.tabs.TabContentListener
import app.tabs.TabItem

abstract class SimpleTab(context: Context,
                         private val tabConfig: TabItem,
                         private val selectedTextBold: Boolean = true
) : FrameLayout(context), TabContentListener {

  private val contentView: TextView
  private val tipsView: TextView
  private val topView: View

  init {
    // The inflated layout must contain tab, tips and tabTop views; the !! lookups fail
    // construction otherwise.
    LayoutInflater.from(context).inflate(R.layout.uikit_tablayout_item, this)
    contentView = findViewById<TextView>(R.id.tab)!!
    tipsView = findViewById<TextView>(R.id.tips)!!
    topView = findViewById<View>(R.id.tabTop)!!
    contentView.gravity = Gravity.CENTER
    val dp = 8.dp
    setPadding(dp, 0, dp, 0)
    contentView.setSingleLine()
    contentView.ellipsize = TextUtils.TruncateAt.END
    setText(tabConfig.text)
    // A null tipsText leaves the tips view as inflated; a blank one hides it through setTipsText.
    tabConfig.tipsText?.also {
      setTipsText(it)
    }
    // textSize is applied in raw pixels, not sp.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, tabConfig.textSize)
    setTextColor(tabConfig.normalColor)
  }

  /**
   * Widest laid-out line of the label, or 0 before the label has a layout; lines of 40.6 and 35.2
   * px give 40.
   */
  private fun getMaxLineWidth(): Int {
    val layout: Layout? = contentView.layout
    var maxLineWidth = 0
    if (layout != null) {
      val lineCount = layout.lineCount
      for (i in 0 until lineCount) {
        maxLineWidth = max(maxLineWidth, layout.getLineWidth(i).toInt())
      }
    }
    return maxLineWidth
  }

  /**
   * left and right are this view's edges in its parent, so the result is in parent coordinates; a
   * centered 40 px label in a 100 px-wide tab with 8 px padding starts at left + 8 + (100 - 16 -
   * 40) / 2 = left + 30.
   */
  override fun getContentLeft(): Int {
    return when {
      (contentView.gravity and Gravity.LEFT) == Gravity.LEFT -> left + paddingLeft
      (contentView.gravity and Gravity.START) == Gravity.START -> left + paddingLeft
      (contentView.gravity and Gravity.RIGHT) == Gravity.RIGHT -> right - paddingRight - getMaxLineWidth()
      (contentView.gravity and Gravity.END) == Gravity.END -> right - paddingRight - getMaxLineWidth()
      else -> left + paddingLeft + (width - paddingLeft - paddingRight - getMaxLineWidth()) / 2
    }
  }

  override fun getContentRight(): Int {
    return getContentLeft() + getMaxLineWidth()
  }

  /**
   * Uses one line's height from the font metrics, bottom minus top, whatever the line count,
   * placed by the label's vertical gravity.
   */
  override fun getContentTop(): Int {
    val fontMetrics = contentView.paint.fontMetrics
    val textHeight = (fontMetrics.bottom - fontMetrics.top).toInt()
    return when {
      (contentView.gravity and Gravity.TOP) == Gravity.TOP -> top + paddingTop
      (contentView.gravity and Gravity.BOTTOM) == Gravity.BOTTOM -> bottom - paddingBottom - textHeight
      else -> top + paddingTop + (height - paddingTop - paddingBottom - textHeight) / 2
    }
  }

  override fun getContentBottom(): Int {
    val fontMetrics = contentView.paint.fontMetrics
    val textHeight = fontMetrics.bottom - fontMetrics.top
    return getContentTop() + textHeight.toInt()
  }

  override fun onSelected(index: Int, count: Int) {
    // Unless tipsShowAways is set, selecting the tab hides a visible tip; onUnselected never shows it
    // again.
    if (!tabConfig.tipsShowAways && tipsView.visibility == View.VISIBLE) {
      tipsView.visibility = View.GONE
    }
    if (selectedTextBold) {
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // The configured color is set after the appearance so it overrides any color the style
          // carries.
          contentView.setTextAppearance(R.style.Text_Tab_Selected)
        } else {
          contentView.setTextAppearance(context, R.style.Text_Tab_Selected)
        }
        setTextColor(tabConfig.selectedColor)
      } catch (e: Exception) {
      }
    }
    // A selectedTextSize of 0 or less keeps the normal size in both states.
    if (tabConfig.selectedTextSize > 0) {
      setTextSize(TypedValue.COMPLEX_UNIT_PX, tabConfig.selectedTextSize)
    }
    if (tabConfig.textGravityCenterAways) {
      topView.visibility = View.VISIBLE
    } else {
      topView.visibility = View.GONE
    }
  }

  override fun onUnselected(index: Int, count: Int) {
    if (selectedTextBold) {
      try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          contentView.setTextAppearance(R.style.Text_Tab_Default)
        } else {
          contentView.setTextAppearance(context, R.style.Text_Tab_Default)
        }
        setTextColor(tabConfig.normalColor)
      } catch (e: Exception) {
      }
    }
    if (tabConfig.selectedTextSize > 0) {
      setTextSize(TypedValue.COMPLEX_UNIT_PX, tabConfig.textSize)
    }
    // Unselected tabs always show the top view, whatever textGravityCenterAways is.
    topView.visibility = View.VISIBLE
  }

  fun setText(text: String) {
    contentView.text = text
  }

  fun setTextColor(@ColorInt color: Int) {
    contentView.setTextColor(color)
  }

  fun setTextSize(unit: Int, size: Float) {
    contentView.setTextSize(unit, size)
  }

  /**
   * Whitespace-only text counts as blank and hides the badge without changing its old text.
   */
  fun setTipsText(text: String) {
    if (text.isNotBlank()) {
      tipsView.visibility = View.VISIBLE
      tipsView.text = text
    } else {
      tipsView.visibility = View.GONE
    }
  }

}
