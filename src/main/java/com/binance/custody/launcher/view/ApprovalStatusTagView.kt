/*
 * Shows an approval status as a tag. setStatus maps the status to a string resource and a
 * TagColor, paints the text in that colour and fills the background with the same colour made
 * nearly transparent.
 */
package com.binance.custody.launcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.binance.elasticexecutor.R
import app.status.ApprovalStatus2 as ApprovalStatus
import app.ui.binding.SingleTextBinding

class ApprovalStatusTagView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * With only secondary constructors, this initialiser runs after each super call, so context is
     * set when inflating into this view.
     */
    private val binding = SingleTextBinding.inflate(LayoutInflater.from(context), this)

    fun setStatus(status: ApprovalStatus) {
        val (text, color) = when (status) {
            ApprovalStatus.ACTIVE -> R.string.active to TagColor.Green
            ApprovalStatus.INACTIVE -> R.string.inactive to TagColor.Red
            ApprovalStatus.APPROVING -> R.string.approval_in_progress to TagColor.Yellow
            ApprovalStatus.EXPIRED -> R.string.expired to TagColor.Gray
            ApprovalStatus.CANCELLED -> R.string.cancelled to TagColor.Gray
            // UNKNOWN returns early and keeps the text and colours from the previous call.
            ApprovalStatus.UNKNOWN -> {
                return
            }
        }

        binding.text.text = context.getString(text)
        binding.text.setTextColor(ContextCompat.getColor(context, color.id))
        binding.text.setBackgroundColor(ContextCompat.getColor(context, color.id))
        // The background is now a ColorDrawable, and alpha 10 of 255 leaves it about 4% opaque.
        binding.text.background.alpha = 10
    }

    enum class TagColor(@ColorRes val id: Int) {
        Yellow(R.color.orange),
        Green(R.color.green),
        Red(R.color.red),
        Gray(R.color.text_100)
    }
}
