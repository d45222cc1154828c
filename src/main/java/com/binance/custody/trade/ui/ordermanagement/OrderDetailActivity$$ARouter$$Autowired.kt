/*
 * Reads the order bean from the launching intent's spot_order_bean extra into the order detail
 * screen.
 */
package com.binance.custody.trade.ui.ordermanagement

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.data.bean.trade.ZenveFenOrderBean

/** Fills the screen's @Autowired fields from the route's extras, as the route compiler writes it. */
class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is null or is not this screen.
        val substitute = target as OrderDetailActivity
        // A missing extra makes getParcelableExtra return null, which is assigned as is and
        // replaces any earlier value.
        substitute.spotOrderBean = substitute.intent.getParcelableExtra<ZenveFenOrderBean>("spot_order_bean")
    }
}
