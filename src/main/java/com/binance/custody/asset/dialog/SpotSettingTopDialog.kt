/*
 * Shows a top-anchored dialog for one trading pair. It needs the TradingRule passed to the
 * secondary constructor: without one, onViewCreated dismisses at once. Tapping the avatar closes
 * it, and tapping the footer hands the same rule to ZenveFenRuleDialog.
 */
package com.binance.custody.asset.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.veldetix.base.dialog.BaseTopDialog
import app.ui.binding.AvatarHeaderBinding
import trading.TradingRule

/**
 * Built with the pair's trading rule; a dialog that the system recreates has no rule and closes.
 */
class SpotSettingTopDialog() : BaseTopDialog<AvatarHeaderBinding>() {

    /**
     * Set only by the secondary constructor and kept in no Bundle, so a recreated instance leaves
     * it uninitialized.
     */
    private lateinit var tradingRule: TradingRule

    constructor(tradingRule: TradingRule) : this() {
        this.tradingRule = tradingRule
    }

    override val binding: AvatarHeaderBinding by lazy {
        AvatarHeaderBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::tradingRule.isInitialized) {
            dismiss()
            return
        }
        // 关闭弹框
        binding.avatar.setOnClickListener {
            dismiss()
        }
        // 查看交易规则
        binding.footer.setOnClickListener {
            // 展示交易规则弹框并销毁
            ZenveFenRuleDialog(tradingRule).show(
                requireActivity().supportFragmentManager,
                SpotSettingTopDialog::class.simpleName
            )
            dismiss()
        }
    }
}
