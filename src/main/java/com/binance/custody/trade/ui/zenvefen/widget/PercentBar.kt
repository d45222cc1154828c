/*
 * A picker with four percent steps (25, 50, 75, 100) built on a FrameLayout, where each step's
 * icon and label send clicks to the same handler. A click first paints every step as unselected.
 * Clicking the step that is already selected then clears the selection; clicking any other step
 * fills every step up to it. Either way the new value goes to callback. current is the shared
 * selection state, with 0 meaning none, and reset clears it without calling callback.
 */
package com.binance.custody.trade.ui.zenvefen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.binance.custody.trade.R
import app.ui.binding.PercentBarBinding

class PercentBar : FrameLayout {
    /**
     * Inflated and attached during construction, before either constructor body runs initView, so
     * the child views exist when the listeners are set.
     */
    private val binding = PercentBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 0 means nothing is selected; assigning it directly neither repaints the steps nor calls
     * callback.
     */
    var current = 0

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        with(binding) {
            ivPercent1.setOnClickListener { onPercentClick(25) }
            tvPercent1.setOnClickListener { onPercentClick(25) }
            ivPercent2.setOnClickListener { onPercentClick(50) }
            tvPercent2.setOnClickListener { onPercentClick(50) }
            ivPercent3.setOnClickListener { onPercentClick(75) }
            tvPercent3.setOnClickListener { onPercentClick(75) }
            ivPercent4.setOnClickListener { onPercentClick(100) }
            tvPercent4.setOnClickListener { onPercentClick(100) }
        }
    }

    /**
     * Paints every step unselected so callers only need to paint the steps that should be filled.
     */
    private fun disableAll() = binding.run {
        setDisable(ivPercent1, tvPercent1)
        setDisable(ivPercent2, tvPercent2)
        setDisable(ivPercent3, tvPercent3)
        setDisable(ivPercent4, tvPercent4)
    }

    // Fills every step up to the selected one; only the selected step's label is highlighted.
    private fun updateSetSelect(select: Int) {
        // For example, 75 fills steps 1 to 3 and highlights only label 3; any value other than the
        // four listed leaves the steps as disableAll left them.
        when (select) {
            25 -> setEnable(binding.ivPercent1, binding.tvPercent1, true)
            50 -> {
                setEnable(binding.ivPercent1, binding.tvPercent1)
                setEnable(binding.ivPercent2, binding.tvPercent2, true)
            }
            75 -> {
                setEnable(binding.ivPercent1, binding.tvPercent1)
                setEnable(binding.ivPercent2, binding.tvPercent2)
                setEnable(binding.ivPercent3, binding.tvPercent3, true)
            }
            100 -> {
                setEnable(binding.ivPercent1, binding.tvPercent1)
                setEnable(binding.ivPercent2, binding.tvPercent2)
                setEnable(binding.ivPercent3, binding.tvPercent3)
                setEnable(binding.ivPercent4, binding.tvPercent4, true)
            }
        }
    }

    // Clicking the already selected percent clears the selection.
    private fun onPercentClick(select: Int) {
        // Cleared first so a previously filled larger step does not stay filled when a smaller one
        // is picked.
        disableAll()
        if (current == select) {
            current = 0
            callback(0)
        } else {
            current = select
            updateSetSelect(current)
            callback(current)
        }
    }

    private fun setDisable(linearLayout: View, textView: TextView) {
        linearLayout.setBackgroundResource(R.drawable.ic_percent_unselected)
        textView.setTextColor(ContextCompat.getColor(context, R.color.binanceColorMarketDown))
    }

    /**
     * The background is always filled, but the label color changes only when isSelected is true;
     * otherwise it keeps the same color setDisable uses.
     */
    private fun setEnable(linearLayout: View, textView: TextView, isSelected: Boolean = false) {
        linearLayout.setBackgroundResource(R.drawable.ic_percent_selected)
        if (isSelected)
            textView.setTextColor(ContextCompat.getColor(context, R.color.binanceColorActionBtnBg))
        else
            textView.setTextColor(ContextCompat.getColor(context, R.color.binanceColorMarketDown))
    }

    /**
     * Unlike a click, this does not call callback.
     */
    fun reset() {
        current = 0
        disableAll()
    }

    /**
     * Receives 0 on deselect or the chosen percent; the default ignores it, so clicks report
     * nothing until it is assigned.
     */
    var callback: (Int) -> Unit = {}

    companion object
}
