/*
 * Shows a status as an icon beside a text label in one inflated item layout; each setter reads a
 * string id and a drawable id from the status object passed to it and writes both into that
 * layout.
 */
package com.binance.custody.launcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.veldetix.base.ext.ApprovalUserStatus
import app.ui.binding.ImageTextItemBinding
import app.status.TransactionStatus

/**
 * dapp 交易状态 / 审批用户状态的图标与文字
 */
class StatusView : FrameLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Passing true attaches the inflated item layout as this view's child.
     */
    private val binding = ImageTextItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDappTxStatus(status: TransactionStatus) {
        binding.label.text = context.getString(status.getStringId())
        binding.icon.setImageResource(status.getDrawableId())
    }

    fun setApprovalUserStatus(status: ApprovalUserStatus) {
        // With no string id the label keeps whatever text an earlier call set; the icon is
        // replaced either way.
        status.stringId?.let {
            binding.label.text = context.getString(it)
        }
        binding.icon.setImageResource(status.drawableId)
    }
}
