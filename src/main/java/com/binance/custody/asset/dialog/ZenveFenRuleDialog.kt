/*
 * Shows a trading pair's rules in a centered dialog. The TradingRule from the secondary
 * constructor is written into five text views during onCreateDialog, and the close button
 * dismisses it. If no rule was given, as after recreation, the texts stay unset and onViewCreated
 * closes the dialog.
 */
package com.binance.custody.asset.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.binance.custody.asset.R
import com.binance.custody.launcher.dialog.BaseBottomDialog
import app.ui.binding.DialogZenveFenRuleBinding
import app.format.FormatUtils
import trading.TradingRule

/**
 * Built with the pair's trading rule; a dialog that the system recreates has no rule and closes.
 */
class ZenveFenRuleDialog() : BaseBottomDialog<DialogZenveFenRuleBinding>() {

    private lateinit var tradingRule: TradingRule

    constructor(tradingRule: TradingRule) : this() {
        this.tradingRule = tradingRule
    }

    override val binding: DialogZenveFenRuleBinding by lazy {
        DialogZenveFenRuleBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            val params = WindowManager.LayoutParams().also {
                // Centered, and without the full-screen flag that the guide dialog sets.
                it.gravity = Gravity.CENTER
                it.windowAnimations = R.style.CircularFadeAnimation
            }
            attributes = params
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Reading binding here inflates it lazily from the fragment's context on first use, so the
        // texts are filled before onViewCreated runs.
        if (::tradingRule.isInitialized) fillData(tradingRule)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::tradingRule.isInitialized) {
            dismiss()
            return
        }
        // close dialog
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Each text is the FormatUtils result, a space and an asset code. Minimum trade amount, amount
     * step and market-order cap use baseAsset; price step and minimum order size use quoteAsset.
     * The apply block returns the dialog itself.
     */
    @SuppressLint("SetTextI18n")
    private fun fillData(tradingRule: TradingRule) = this.apply {
        // 交易对最小成交数量
        binding.minTradeAmountText.text = FormatUtils.format(tradingRule.minTradeAmount) + " " + tradingRule.baseAsset
        // 交易对金额最小单位
        binding.minAmountMovementText.text = FormatUtils.format(tradingRule.minAmountMovement) + " " + tradingRule.baseAsset
        // 交易对价格最小单位
        binding.minPriceMovementText.text = FormatUtils.format(tradingRule.minPriceMovement) + " " + tradingRule.quoteAsset
        // 交易对最小订单数量
        binding.minOrderSizeText.text = FormatUtils.format(tradingRule.minOrderSize) + " " + tradingRule.quoteAsset
        // 交易对市价快速交易资产数量上限
        binding.maxMarketOrderAmountText.text = FormatUtils.format(tradingRule.maxMarketOrderAmount) + " " + tradingRule.baseAsset
    }
}
