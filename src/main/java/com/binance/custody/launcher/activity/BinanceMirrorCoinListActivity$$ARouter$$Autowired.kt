/*
 * Fills the list activity's route arguments from its launching intent. inject fetches a
 * SerializationService, casts the target, and copies the "to", "binance_mirror_type" and
 * "bind_account" extras into destination, type and bindAccount, setting each only when that extra
 * is present.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.veldetix.launcher.bean.CollateralBindAccountBean
import app.model2.SettleMode
import app.status.AssetAction
import com.alibaba.android.arouter.launcher.ARouter

public class `BinanceMirrorCoinListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target that is not a BinanceMirrorCoinListActivity makes this cast throw before any
        // extra is read.
        val substitute = target as BinanceMirrorCoinListActivity
        // a missing extra leaves the property uninitialized
        (substitute.intent.getSerializableExtra("to") as AssetAction?)?.let { substitute.destination = it }
        (substitute.intent.getSerializableExtra("binance_mirror_type") as SettleMode?)?.let { substitute.type = it }
        substitute.intent.getParcelableExtra<CollateralBindAccountBean>("bind_account")?.let { substitute.bindAccount = it }
    }
}
