/*
 * Copies three route extras from the launching intent of an AddAddressActivity into its fields:
 * the "symbol" and "network" strings and the "need_memo" flag.
 */
package com.binance.custody.asset.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddAddressActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddAddressActivity

        substitute.assetSymbol = substitute.intent.getStringExtra("symbol")
        substitute.depositNetwork = substitute.intent.getStringExtra("network")
        // If the "need_memo" extra is missing, the field keeps its current value as the default.
        substitute.needMemo = substitute.intent.getBooleanExtra("need_memo", substitute.needMemo)

    }
}
