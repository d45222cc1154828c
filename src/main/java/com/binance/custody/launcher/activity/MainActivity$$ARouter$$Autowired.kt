/*
 * Copies the "deep_link_uri" string extra from a MainActivity's launching intent into its
 * deepLinkUri field when ARouter injects that activity.
 */
package com.binance.custody.launcher.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if anything other than a MainActivity is passed in.
        val targetActivity = target as MainActivity
        targetActivity.deepLinkUri = targetActivity.intent.getStringExtra("deep_link_uri")
    }
}
