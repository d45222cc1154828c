/*
 * Shows a conversion status string as a tag, using three String lookups for text colour, text
 * resource and background. Each is applied only when it returns non-null, so an unmatched status
 * keeps the previous look. The container is shown only for "trade_confirming".
 */
package com.binance.custody.launcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.status2.getConvertStatusBackground
import app.status2.getConvertStatusText
import app.status2.getConvertStatusTextColor
import app.ui.binding.ContainerTitleBinding

class ConvertStatusTagView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Passing true attaches the inflated layout to this view.
     */
    private val binding = ContainerTitleBinding.inflate(LayoutInflater.from(context), this, true)

    fun setType(convertStatus: String) {
        convertStatus.getConvertStatusTextColor()?.run {
            binding.title.setTextColor(ContextCompat.getColor(context, this))
        }
        convertStatus.getConvertStatusText()?.run {
            binding.title.text = context.getString(this)
            // Nothing here hides the title again, so it stays visible once set.
            binding.title.visibility = View.VISIBLE
        }
        convertStatus.getConvertStatusBackground()?.run {
            binding.title.setBackgroundResource(this)
        }
        binding.container.visibility = if (convertStatus == "trade_confirming") View.VISIBLE else View.GONE
    }
}
