/*
 * Fills ReceiveAssetActivity.coin from the "coin" Serializable extra of its intent when ARouter
 * injects it. A missing or null extra leaves the property unassigned, and a null target throws.
 */
package com.binance.custody.asset.activity

import app.model.CoinBean
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ReceiveAssetActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
            serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
            val substitute = target as ReceiveAssetActivity?
            (substitute!!.getIntent().getSerializableExtra("coin") as CoinBean?)?.let { substitute.coin = it }
    }
}
