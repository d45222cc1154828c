/*
 * Copies the "mirrored_coin" and "bind_account" Parcelable extras of the launching intent into
 * MirroredCoinInfoActivity.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.launcher.bean.MirroredCoinBean
import com.veldetix.launcher.bean.CollateralBindAccountBean

/** Fills the screen's @Autowired fields from the route's extras, as the route compiler writes it. */
class `MirroredCoinInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        // Fetched from ARouter each time inject runs.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // target is nullable here, but a null or non-matching target throws at this cast.
        val substitute = target as MirroredCoinInfoActivity
        // A missing extra skips the assignment, so mirroredCoin and bindAccount keep their
        // defaults.
        substitute.intent.getParcelableExtra<MirroredCoinBean>("mirrored_coin")?.let { substitute.mirroredCoin = it }
        substitute.intent.getParcelableExtra<CollateralBindAccountBean>("bind_account")?.let { substitute.bindAccount = it }
    }
}
