/*
 * Fills DeviceLoginInfoActivity's routed argument for ARouter: inject copies the "device_info"
 * parcelable extra from the activity's intent into deviceInfo.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.veldetix.launcher.bean.DeviceInfoBean

public class `DeviceLoginInfoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if anything other than a DeviceLoginInfoActivity is
        // passed.
        val substitute = `object` as DeviceLoginInfoActivity
        // A missing extra leaves the property unset
        substitute.intent.getParcelableExtra<DeviceInfoBean>("device_info")?.let { substitute.deviceInfo = it }
    }
}
