/*
 * Sets the DApp detail screen's data field from the wallet_connect_detail_data intent extra. A
 * missing extra leaves data unchanged, because the assignment happens only inside let on a
 * non-null value.
 */
package com.binance.custody.wallet.activity

import com.alibaba.android.arouter.facade.template.ISyringe
import com.veldetix.base.beans.WalletConnectDetailData

/**
 * Fills the detail screen's @Autowired field from its route's extras, as the route compiler writes
 * it for the other screens.
 */
class `WalletConnectDAppDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as WalletConnectDAppDetailActivity
        substitute.intent.getParcelableExtra<WalletConnectDetailData>("wallet_connect_detail_data")?.let { substitute.data = it }
    }
}
