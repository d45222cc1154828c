/*
 * Fills CreateCompanyWebActivity's routed argument: inject casts the target to that activity and
 * copies its "web_url" intent extra into webUrl, using an empty string when the extra is absent.
 */
package com.veldetix.hybrid.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `CreateCompanyWebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as CreateCompanyWebActivity
        substitute.webUrl = substitute.intent.getStringExtra("web_url") ?: ""
    }
}
