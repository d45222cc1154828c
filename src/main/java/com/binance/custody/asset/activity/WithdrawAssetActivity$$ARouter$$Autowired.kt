/*
 * Copies eight extras of the launching intent into WithdrawAssetActivity's fields: five strings
 * and three booleans.
 */
package com.binance.custody.asset.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills WithdrawAssetActivity's route extras from the intent that opened it, as the route compiler
 * would; an extra that is absent leaves the field's default.
 */
class `WithdrawAssetActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any) {
        // Any other target throws ClassCastException here.
        val activity = target as WithdrawAssetActivity
        val intent = activity.intent
        // An extra that is present but null also keeps the field's value, since getStringExtra
        // returns null in both cases.
        activity.asset = intent.getStringExtra("asset") ?: activity.asset
        activity.symbol = intent.getStringExtra("symbol") ?: activity.symbol
        activity.network = intent.getStringExtra("network") ?: activity.network
        activity.networkFullName = intent.getStringExtra("networkFullName") ?: activity.networkFullName
        activity.protocol = intent.getStringExtra("protocol") ?: activity.protocol
        activity.isNative = intent.getBooleanExtra("isNative", activity.isNative)
        activity.canWithdraw = intent.getBooleanExtra("canWithdraw", activity.canWithdraw)
        // The memo flag travels under the key "data", not under its field name.
        activity.needMemo = intent.getBooleanExtra("data", activity.needMemo)
    }
}
