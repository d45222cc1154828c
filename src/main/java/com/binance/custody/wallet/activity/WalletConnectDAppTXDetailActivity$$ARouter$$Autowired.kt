/*
 * Injects routing extras into the transaction detail activity. inject casts the target and copies
 * the parcelable extra keyed wallet_connect_transaction_data into walletConnectBean, so the
 * activity must call it before reading that property.
 */
package com.binance.custody.wallet.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.wallet.beans.WalletConnectBean

class `WalletConnectDAppTXDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // This cast throws if the target is null or of any other type.
        val activity = target as WalletConnectDAppTXDetailActivity
        // A missing extra leaves the lateinit property unset.
        activity.intent.getParcelableExtra<WalletConnectBean>("wallet_connect_transaction_data")?.let {
            activity.walletConnectBean = it
        }
    }
}
