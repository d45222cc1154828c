/*
 * Colours a status label by matching its text exactly against localised status strings.
 * In-progress texts get brand colours, approved or success texts green, rejected or failed texts
 * red, and expired or cancelled texts neutral. The text is always shown, and a text that matches
 * none keeps the colours from the previous call.
 */
package com.binance.custody.launcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.binance.elasticexecutor.R
import app.status.getColor
import app.ui.binding.SingleTextBinding
import app.util.AppContext

class ApprovalStatusTipsView : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val binding = SingleTextBinding.inflate(LayoutInflater.from(context), this)

    fun setType(str: String) {
        // Branches are tried in order, so if two resources resolved to the same text, the first
        // group would win.
        if (str == IN_APPROVAL || str == APPROVAL_PROGRESS || str == PROCESSING) {
            binding.text.setTextColor(getColor(R.color.brand_100))
            binding.text.setBackgroundColor(getColor(R.color.brand_alpha_10))
        } else if (str == APPROVED || str == REQUEST_APPROVED || str == SUCCESS) {
            binding.text.setTextColor(getColor(R.color.green_100))
            binding.text.setBackgroundColor(getColor(R.color.green_alpha_10))
        } else if (str == REJECTED || str == REQUEST_REJECTED || str == FAILED) {
            binding.text.setTextColor(getColor(R.color.text_red))
            binding.text.setBackgroundColor(ContextCompat.getColor(context, R.color.red_alpha_10))
        } else if (EXPIRED == str || REQUEST_EXPIRED == str || CANCELED == str || REQUEST_CANCELED == str) {
            binding.text.setBackgroundColor(ContextCompat.getColor(context, R.color.neutral_alpha_10))
            binding.text.setTextColor(getColor(R.color.text_200))
        }
        // The text is set for every input, whether it matched or not.
        binding.text.text = str
    }

    companion object {
        /**
         * These values are read once from application resources, when the companion is first used.
         * They keep the wording of the locale active at that time, and callers must pass exactly
         * these strings for a match.
         */
        val IN_APPROVAL: String = AppContext.getApplication().getString(R.string.In_Progress)
        val APPROVAL_PROGRESS: String = AppContext.getApplication().getString(R.string.approval_in_progress)
        val APPROVED: String = AppContext.getApplication().getString(R.string.approved_state)
        val REQUEST_APPROVED: String = AppContext.getApplication().getString(R.string.request_approved)
        val REJECTED: String = AppContext.getApplication().getString(R.string.rejected_state)
        val REQUEST_REJECTED: String = AppContext.getApplication().getString(R.string.request_rejected)
        val EXPIRED: String = AppContext.getApplication().getString(R.string.expired)
        val REQUEST_EXPIRED: String = AppContext.getApplication().getString(R.string.request_expired)
        val CANCELED: String = AppContext.getApplication().getString(R.string.canceled)
        val REQUEST_CANCELED: String = AppContext.getApplication().getString(R.string.request_cancelled)
        val PROCESSING: String = AppContext.getApplication().getString(R.string.processing)
        val FAILED: String = AppContext.getApplication().getString(R.string.failed)
        val SUCCESS: String = AppContext.getApplication().getString(R.string.success)
    }
}
