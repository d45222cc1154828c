/*
 * Fills the activity's historyType and symbol from its launch intent when ARouter injection runs,
 * keeping each field's current value if the extra is absent.
 */
package com.binance.custody.asset.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AssetHistoryOfShareWalletActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException here.
        target as AssetHistoryOfShareWalletActivity

        target.historyType = target.getIntent()
            .getIntExtra("share_wallet_history_type", target.historyType)

        target.symbol = target.getIntent()
            .getStringExtra("symbol") ?: target.symbol
    }
}
