/*
 * Fills WalletConnectConnectingActivity.walletConnectUri from the "wc_uri" string extra of its
 * intent whenever ARouter injection runs. The target cast throws ClassCastException for any other
 * object; the serialization service is fetched first.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WalletConnectConnectingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as WalletConnectConnectingActivity
        substitute.walletConnectUri = substitute.intent.getStringExtra("wc_uri")
    }
}
