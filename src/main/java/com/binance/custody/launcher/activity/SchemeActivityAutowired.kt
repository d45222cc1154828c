/*
 * Sets SchemeActivity.deepLinkUri from the launching intent's "deep_link_uri" string extra when
 * ARouter injects that activity. A missing extra leaves the field null, and any other target type
 * fails the cast with a ClassCastException.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the class name of SchemeActivity plus "$$ARouter$$Autowired".
class `SchemeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SchemeActivity
        substitute.deepLinkUri = substitute.intent.getStringExtra("deep_link_uri")
    }
}
