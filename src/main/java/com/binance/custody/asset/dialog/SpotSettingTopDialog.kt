package com.binance.custody.asset.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.veldetix.base.dialog.BaseTopDialog
import app.ui.binding.AvatarHeaderBinding
import trading.TradingRule

class SpotSettingTopDialog(
    private val tradingRule: TradingRule
) : BaseTopDialog<AvatarHeaderBinding>() {

    override val binding: AvatarHeaderBinding by lazy {
        AvatarHeaderBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
            // The rule dialog is shown on the activity's fragment manager, so it stays up after
            // this dialog is dismissed right after.
            dismiss()
        }
    }
}
