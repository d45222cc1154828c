/*
 * Copies the asset, network, symbol, memo flag and withdraw flag of the launching intent into
 * WithdrawAssetOfShareWalletActivity.
 */
package com.binance.custody.asset.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills WithdrawAssetOfShareWalletActivity's route extras from the intent that opened it, as the
 * route compiler would; an extra that is absent leaves the field's default.
 */
class `WithdrawAssetOfShareWalletActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        // Any other target throws ClassCastException here.
        val activity = target as WithdrawAssetOfShareWalletActivity
        val intent = activity.intent
        activity.asset = intent.getStringExtra("asset") ?: activity.asset
        // Keys and fields differ here: "network" fills networkCode, "symbol" fills coinSymbol and
        // "data" fills needMemo.
        activity.networkCode = intent.getStringExtra("network") ?: activity.networkCode
        activity.needMemo = intent.getBooleanExtra("data", activity.needMemo)
        activity.coinSymbol = intent.getStringExtra("symbol") ?: activity.coinSymbol
        activity.canWithdraw = intent.getBooleanExtra("canWithdraw", activity.canWithdraw)
    }
}
