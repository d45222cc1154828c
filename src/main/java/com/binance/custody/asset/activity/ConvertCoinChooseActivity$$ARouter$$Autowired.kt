/*
 * Fills a ConvertCoinChooseActivity's routed fields from its launching intent. The "to" extra goes
 * into destination only when it is present and non-null. The "symbol" and "wallet_id" strings are
 * copied as given and stay null when absent.
 */
package com.binance.custody.asset.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import app.status.AssetAction

class `ConvertCoinChooseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val targetTyped = target as ConvertCoinChooseActivity
        (targetTyped.intent.getSerializableExtra("to") as AssetAction?)?.let { targetTyped.destination = it }
        targetTyped.symbol = targetTyped.intent.getStringExtra("symbol")
        targetTyped.walletId = targetTyped.intent.getStringExtra("wallet_id")
    }
}
